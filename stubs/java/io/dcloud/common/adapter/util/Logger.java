// Stand-in for the mini-program SDK's log helper (outside SDK, not served by a registry here):
// only the member the app calls.
package io.dcloud.common.adapter.util;

import android.util.Log;

/**
 * Writes info lines to the Android log; a null tag or message is written as "null".
 */
public final class Logger {

    private Logger() {
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
