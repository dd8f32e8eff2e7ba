// Stand-in for the mini-program SDK's reflection helper (outside SDK, not served by a registry
// here): only the member the app calls.
package io.dcloud.common.util;

import android.content.Context;

/**
 * Reflection helpers.
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /**
     * Returns the running application (android.app.ActivityThread.currentApplication(), a hidden
     * API reached through reflection), or null when it cannot be read.
     */
    public static Context getApplicationContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
