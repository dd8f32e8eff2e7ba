// Stand-in for the push SDK's logger (outside SDK, not served by a registry here).
package com.alipay.pushsdk.util.log;

import android.util.Log;

/**
 * Logs to android.util.Log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }
}
