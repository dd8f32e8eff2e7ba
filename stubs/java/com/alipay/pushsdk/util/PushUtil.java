// Stand-in for the push SDK's helpers (outside SDK, not served by a registry here).
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads values from the app's manifest.
 */
public final class PushUtil {

    private PushUtil() {
    }

    /**
     * The string meta-data under key in the manifest's application element, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
