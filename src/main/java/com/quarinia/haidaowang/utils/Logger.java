package com.quarinia.haidaowang.utils;

import android.util.Log;

/**
 * Info logging that accepts a null message (android.util.Log does not).
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
