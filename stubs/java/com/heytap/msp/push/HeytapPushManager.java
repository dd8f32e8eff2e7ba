// Stand-in for a phone maker's push SDK (outside SDK, not served by a registry here). No maker
// service is reached: push is supported on that maker's phones only (Build.MANUFACTURER); a
// registration with both credentials answers with a registration id made from the app key, one
// without fails; the status queries answer "on" (0).
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.mode.ErrorCode;

/**
 * Registration and status queries of the push service; answers go to the registration's callback.
 */
public final class HeytapPushManager {

    private static ICallBackResultService callback;

    private HeytapPushManager() {
    }

    /**
     * Would start the maker's push client; the stand-in has nothing to start.
     */
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void register(Context context, String appKey, String appSecret,
                                ICallBackResultService callback) {
        HeytapPushManager.callback = callback;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-1, null, context.getPackageName(), null);
        } else {
            callback.onRegister(ErrorCode.SUCCESS, "msp-" + appKey, context.getPackageName(), null);
        }
    }

    /**
     * Would show the system's notification permission prompt; the stand-in shows none.
     */
    public static void requestNotificationPermission() {
    }

    /**
     * Queries the registration; nothing in the app reads the answer, so none is given.
     */
    public static void getRegister() {
    }

    public static void getNotificationStatus() {
        callback.onGetNotificationStatus(ErrorCode.SUCCESS, 0);
    }

    public static void getPushStatus() {
        callback.onGetPushStatus(ErrorCode.SUCCESS, 0);
    }
}
