// Stand-in for the push SDK's base service (outside SDK, not served by a registry here): the
// members the app's push service overrides, and the SDK's delivery of tokens and messages to it.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.alipay.pushsdk.data.MPPushMsg;

/**
 * Service that is told the device's push token and the messages that arrive.
 */
public abstract class MPPushMsgServiceAdapter extends Service {

    /**
     * Called with the push token assigned to this device.
     */
    protected abstract void onTokenReceive(String token);

    /**
     * Called with a received message; returns true when the message was handled.
     */
    protected abstract boolean onMessageReceive(MPPushMsg message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Tells the app's push service (the subclass its manifest declares) the device's token.
     */
    public static void deliverToken(Context context, String token) {
        fromManifest(context).onTokenReceive(token);
    }

    /**
     * Hands a received message to the app's push service; returns whether it was handled.
     */
    public static boolean deliverMessage(Context context, MPPushMsg message) {
        return fromManifest(context).onMessageReceive(message);
    }

    /**
     * Makes the first service of the manifest that extends this class, on the application context.
     */
    private static MPPushMsgServiceAdapter fromManifest(Context context) {
        try {
            ServiceInfo[] services = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services) {
                Class<?> type = Class.forName(info.name);
                if (MPPushMsgServiceAdapter.class.isAssignableFrom(type)) {
                    MPPushMsgServiceAdapter service =
                            (MPPushMsgServiceAdapter) type.getDeclaredConstructor().newInstance();
                    service.attachBaseContext(context.getApplicationContext());
                    return service;
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no push message service in the manifest");
    }
}
