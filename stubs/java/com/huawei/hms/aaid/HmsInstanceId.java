// Stand-in for a phone maker's push token API (outside SDK, not served by a registry here). No
// maker service is reached: on that maker's phones (Build.MANUFACTURER) the token is made from the
// app's package name; elsewhere the maker's services are missing and the call fails.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

/**
 * Gives the device's push token for the app.
 */
public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException("the maker's push services are missing on this device");
        }
        return "token-" + context.getPackageName();
    }
}
