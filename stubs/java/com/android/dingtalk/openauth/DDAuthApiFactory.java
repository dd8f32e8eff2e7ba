// Stand-in for the sign-in SDK's factory (outside SDK, not served by a registry here). No
// sign-in app is reached: authLogin records the request, and the answer (an "authCode" extra
// to the app's ddauth.DDAuthActivity) is left to the caller to deliver.
package com.android.dingtalk.openauth;

import android.app.Activity;

/**
 * Creates the API object for an authorization request.
 */
public final class DDAuthApiFactory {

    private static volatile AuthLoginParam lastAuthLoginParam;

    private DDAuthApiFactory() {
    }

    public static IDDAuthApi createDDAuthApi(Activity activity, AuthLoginParam param) {
        return () -> lastAuthLoginParam = param;
    }

    /**
     * Returns the parameters of the last authLogin() request sent, or null.
     */
    public static AuthLoginParam getLastAuthLoginParam() {
        return lastAuthLoginParam;
    }
}
