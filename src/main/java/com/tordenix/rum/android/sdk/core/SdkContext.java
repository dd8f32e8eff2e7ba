package com.tordenix.rum.android.sdk.core;

import android.content.Context;

import com.tordenix.rum.android.sdk.model.RumConfig;

import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.sdk.trace.SdkTracerProvider;

import java.util.Map;

/**
 * The SDK's state: the app it runs in (application context, key, id, name, version) and the tracer
 * provider its spans go through.
 */
public class SdkContext {

    public static final String TRACER_NAME = "rum";

    /** Set by init; ConfigManager refreshes only after it. */
    public boolean initialized;
    public Context context;
    public String appKey;
    public String appId;
    public String appName;
    public String appVersion;
    public SdkTracerProvider tracerProvider;
    /** The last config the collector sent that ConfigManager accepted, and its settings. */
    public RumConfig config;
    public Map<String, Object> settings;

    public static class Holder {
        public static final SdkContext INSTANCE = new SdkContext();

        public static SdkContext getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Starts the SDK for the app: the context must be the Application.
     */
    public void init(Context context, String appKey, String appId, String appName, String appVersion,
                     SdkTracerProvider tracerProvider) {
        this.context = context;
        this.appKey = appKey;
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.tracerProvider = tracerProvider;
        initialized = true;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /** The tracer the SDK's events and views are recorded with. */
    public Tracer getTracer() {
        return tracerProvider.get(TRACER_NAME);
    }

    /** The config is never locked: a new config from the collector is always applied. */
    public boolean isConfigLocked() {
        return false;
    }

    public void setConfig(RumConfig config) {
        this.config = config;
    }

    public void applySettings(Map<String, Object> settings) {
        this.settings = settings;
    }
}
