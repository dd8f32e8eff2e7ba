/*
 * Exposes the Java crash pipeline as a capture service of type "crash". The constructor hands a
 * new pipeline to the superclass, and install and uninstall delegate to it, logging before and
 * after each call.
 */
package com.tordenix.rum.android.sdk.crash;

import com.tordenix.rum.android.sdk.capture.CaptureService;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.model.CaptureConfig;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.remote.ConfigRegistry;
import com.tordenix.rum.capture.javacrash.CaptureJavaCrashPipeline;

public class CaptureCrashService extends CaptureService {
    public static final String TAG = "CaptureCrashService";
    /**
     * Field initializers run after super(...) returns, so this cast reads the inherited pipeline
     * only after the superclass constructor has set it.
     */
    public final CaptureJavaCrashPipeline crashPipeline = (CaptureJavaCrashPipeline)pipeline;

    public CaptureCrashService(SdkContext context, ConfigRegistry configRegistry) {
        super(context, configRegistry, new CaptureJavaCrashPipeline(context, configRegistry));
    }

    public static CaptureCrashService create(SdkContext context, ConfigRegistry configRegistry) {
        return new CaptureCrashService(context, configRegistry);
    }

    @Override
    public void uninstall(CaptureConfig config) {
        Logger.info(TAG, "start uninstall");
        crashPipeline.uninstall();
        Logger.info(TAG, "end uninstall");
    }

    @Override
    public void install(CaptureConfig config) {
        Logger.info(TAG, "start install");
        crashPipeline.install();
        Logger.info(TAG, "end install");
    }

    @Override
    public String getCaptureType() {
        return "crash";
    }

    @Override
    public String getPipelineName() {
        return "java_crash";
    }
}
