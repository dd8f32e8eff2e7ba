package com.tordenix.rum.android.sdk.time;

/** The collector's clock: the device's time corrected by the offset the last config answer gave. */
public class TimeProvider {

    public static volatile long offsetMillis;

    /** Takes the collector's time (ms) from a config answer; an answer without one changes nothing. */
    public static void calibrate(long serverMillis) {
        if (serverMillis > 0) {
            offsetMillis = serverMillis - System.currentTimeMillis();
        }
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
