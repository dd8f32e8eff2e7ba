// Stand-in for the older generation of a phone maker's push SDK (outside SDK, not served by a
// registry here). No maker service is reached: push is supported on that maker's phones only
// (Build.MANUFACTURER); a registration with both credentials answers with a registration id made
// from the app key, one without fails; the status queries answer "on" (0).
package com.heytap.mcssdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.callback.PushCallback;

/**
 * Registration and status queries of the push service; answers go to the registration's callback.
 */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushCallback callback;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null);
        } else {
            callback.onRegister(0, "mcs-" + appKey);
        }
    }

    /**
     * Would show the system's notification permission prompt; the stand-in shows none.
     */
    public void requestNotificationPermission() {
    }

    /**
     * Queries the registration; nothing in the app reads the answer, so none is given.
     */
    public void getRegister() {
    }

    public void getNotificationStatus() {
        callback.onGetNotificationStatus(0, 0);
    }

    public void getPushStatus() {
        callback.onGetPushStatus(0, 0);
    }
}
