package com.tordenix.rum.capture.javacrash;

import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.crash.CallStackInfo;
import com.tordenix.rum.android.sdk.crash.CrashReport;
import com.tordenix.rum.android.sdk.remote.ConfigRegistry;
import com.tordenix.rum.android.sdk.time.TimeProvider;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Captures Java crashes: installed as the default uncaught-exception handler, it turns an uncaught
 * exception into a crash record, hands it to the SDK as a "crash" span sent at once, then lets the
 * previous handler run.
 */
public class CaptureJavaCrashPipeline implements Thread.UncaughtExceptionHandler {

    public final SdkContext sdkContext;
    public Thread.UncaughtExceptionHandler previous;

    public CaptureJavaCrashPipeline(SdkContext sdkContext, ConfigRegistry configRegistry) {
        this.sdkContext = sdkContext;
    }

    public void install() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uninstall() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Map<?, ?> callStack = (Map<?, ?>) new CallStackInfo(thread, throwable).getCallStackData()[0];
            CrashReport report = new CrashReport();
            report.setType("java_crash");
            report.setName(throwable.getClass().getName());
            report.setMessage(throwable.getMessage());
            report.setTimestamp(TimeProvider.currentTimeMillis());
            report.stackTrace = (String) callStack.get("call_stack.info");
            sdkContext.getTracer().spanBuilder("crash")
                    .setAttribute("crash.type", report.getType())
                    .setAttribute("crash.name", report.getName())
                    .setAttribute("crash.message", report.getMessage())
                    .setAttribute("crash.timestamp", report.getTimestamp())
                    .setAttribute("crash.stack", report.stackTrace)
                    .setAttribute("crash.thread", thread.getName())
                    .startSpan().end();
            // The process ends after the crash, so the span is sent now.
            sdkContext.tracerProvider.forceFlush().join(5, TimeUnit.SECONDS);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
