package com.tordenix.rum.android.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tordenix.rum.android.sdk.log.Logger;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

/** Reads the app's bundled files and tells whether the app is in the foreground. */
public class FileUtils {

    /**
     * The text (UTF-8) of an asset of the app, or null when it cannot be read.
     */
    public static String readFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Okio.buffer(Okio.source(in)).readUtf8();
        } catch (IOException e) {
            Logger.warn("FileUtils", "read %s failed: %s", name, e.getMessage());
            return null;
        }
    }

    /** Whether this process is the foreground one, i.e. one of its screens is shown. */
    public static boolean isAppForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
