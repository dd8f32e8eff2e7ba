package com.tordenix.rum.capture.core.application;

/**
 * The app's start: when the application started, in ns of TimeUtils' clock. The cold start's
 * duration the SDK reports to it is not kept, as nothing reads it. Callers reach it in the Kotlin
 * form, AppStartCounter.Companion.getInstance().
 */
public class AppStartCounter {

    public static final Companion Companion = new Companion();

    private static final AppStartCounter INSTANCE = new AppStartCounter();

    public long applicationStartTime;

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
    }

    public void validate() {
    }

    public void markFinished() {
    }

    /** A start measured from another point than the application's start (a return to the app). */
    public void rebuild(long durationNanos, long startNanos) {
        applicationStartTime = startNanos;
    }
}
