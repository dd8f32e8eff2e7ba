package com.tordenix.rum.android.sdk.time;

/** The SDK's monotonic clock for durations: System.nanoTime, which AppStartCounter's times use too. */
public class TimeUtils {

    public static long nanoTime() {
        return System.nanoTime();
    }
}
