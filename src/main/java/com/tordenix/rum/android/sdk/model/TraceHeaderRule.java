package com.tordenix.rum.android.sdk.model;

/** A header a traced request carries: its type, the source of its value, its key and value. */
public class TraceHeaderRule {
    public String type;
    public String source;
    public String key;
    public String value;

    public String getType() {
        return type;
    }

    public String getSource() {
        return source;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
