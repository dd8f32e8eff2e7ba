package com.tordenix.rum.capture.core.application;

/**
 * The app's start: when the application started and how long its cold start took, both in ns of
 * TimeUtils' clock. Callers reach it in the Kotlin form, AppStartCounter.Companion.getInstance().
 */
public class AppStartCounter {

    public static final Companion Companion = new Companion();

    private static final AppStartCounter INSTANCE = new AppStartCounter();

    public long applicationStartTime;
    public long coldStartDuration;
    public boolean finished;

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

    /** A duration that is not positive measured no start, so it is dropped. */
    public void validate() {
        if (coldStartDuration <= 0) {
            coldStartDuration = 0;
        }
    }

    public void markFinished() {
        finished = true;
    }

    /** A start measured from another point than the application's start (a return to the app). */
    public void rebuild(long durationNanos, long startNanos) {
        applicationStartTime = startNanos;
        coldStartDuration = durationNanos;
    }
}
