package com.tordenix.rum.android.sdk.capture;

import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.model.CaptureConfig;
import com.tordenix.rum.android.sdk.remote.ConfigRegistry;

/**
 * A part of the SDK that captures one kind of data once installed: crashes through a pipeline,
 * or fragment views. Each service overrides the names of what it captures.
 */
public abstract class CaptureService {

    /** The pipeline the service drives, or null for a service without one. */
    public final Object pipeline;

    public CaptureService(SdkContext sdkContext, ConfigRegistry configRegistry) {
        this(sdkContext, configRegistry, null);
    }

    public CaptureService(SdkContext sdkContext, ConfigRegistry configRegistry, Object pipeline) {
        this.pipeline = pipeline;
    }

    public abstract void install(CaptureConfig config);

    public abstract void uninstall(CaptureConfig config);

    public String getCaptureType() {
        return null;
    }

    public String getPipelineName() {
        return null;
    }

    public String getViewFeatureName() {
        return null;
    }

    public String getFragmentFeatureName() {
        return null;
    }
}
