package com.tordenix.rum.android.sdk.model;

import java.util.List;

/** One url to trace: its pattern, a name, the trace type and the headers to add to its requests. */
public class NetworkTraceRule {
    public String rule;
    public String name;
    public String traceType;
    public List<TraceHeaderRule> headerRules;

    public String getRule() {
        return rule;
    }

    public String getName() {
        return name;
    }

    public String getTraceType() {
        return traceType;
    }

    public List<TraceHeaderRule> getHeaderRules() {
        return headerRules;
    }
}
