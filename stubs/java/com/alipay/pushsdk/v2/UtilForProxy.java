// Stand-in for the push SDK's entry for its phone-maker adapters (outside SDK, not served by a
// registry here). No push server is reached: the token goes straight to the app's push service.
package com.alipay.pushsdk.v2;

import android.content.Context;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.PushOsType;

/**
 * What the adapters report to the push SDK.
 */
public final class UtilForProxy {

    private UtilForProxy() {
    }

    /**
     * A maker's push service gave the device this token: the app's push service is told it.
     */
    public static void notifyTokenSuccess(Context context, String token, PushOsType type) {
        MPPushMsgServiceAdapter.deliverToken(context, token);
    }
}
