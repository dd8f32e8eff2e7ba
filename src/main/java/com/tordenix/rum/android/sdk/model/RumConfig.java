package com.tordenix.rum.android.sdk.model;

import java.util.Map;

/**
 * The SDK's config as the collector sends it (and as config.json bundles it): the answer code,
 * the session id, the collector's time (ms), the app's IP as the collector sees it, the settings
 * and the network-trace rules.
 */
public class RumConfig {
    public int code;
    public String sessionId;
    public long timestamp;
    public String ip;
    public Map<String, Object> settings;
    public NetworkTraceSettings networkTraceSettings;

    public int getCode() {
        return code;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getIp() {
        return ip;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public NetworkTraceSettings getNetworkTraceSettings() {
        return networkTraceSettings;
    }
}
