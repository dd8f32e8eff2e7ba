package com.tordenix.rum.capture.core.application;

import com.tordenix.rum.android.sdk.core.SdkContext;

/**
 * The app's start: when the application started, in ns of TimeUtils' clock, and the cold start's
 * duration. Each start is reported as an "app_start" span of the SDK's tracer with its type
 * ("cold", or "warm" for a return to the app) and its duration in ms. Callers reach it in the
 * Kotlin form, AppStartCounter.Companion.getInstance().
 */
public class AppStartCounter {

    public static final Companion Companion = new Companion();

    private static final AppStartCounter INSTANCE = new AppStartCounter();

    public long applicationStartTime;
    public long coldStartDuration;

    public static final class Companion {
        public AppStartCounter getInstance() {
            return INSTANCE;
        }
    }

    public long getApplicationStartTime() {
        return applicationStartTime;
    }

    /** Set by the app at its very start. */
    public void setApplicationStartTime(long startNanos) {
        applicationStartTime = startNanos;
    }

    public void setColdStartDuration(long durationNanos) {
        coldStartDuration = durationNanos;
    }

    /** Keeps only a duration that can be real. */
    public void validate() {
        if (coldStartDuration <= 0) {
            coldStartDuration = 0;
        }
    }

    /** Reports the cold start once; a later start is measured from elsewhere (rebuild). */
    public void markFinished() {
        if (coldStartDuration > 0) {
            report("cold", coldStartDuration);
        }
        coldStartDuration = 0;
        applicationStartTime = 0;
    }

    /** A start measured from another point than the application's start (a return to the app). */
    public void rebuild(long durationNanos, long startNanos) {
        report("warm", durationNanos);
    }

    private static void report(String type, long durationNanos) {
        SdkContext.Holder.getInstance().getTracer().spanBuilder("app_start")
                .setAttribute("app_start.type", type)
                .setAttribute("app_start.duration", durationNanos / 1000000L)
                .startSpan().end();
    }
}
