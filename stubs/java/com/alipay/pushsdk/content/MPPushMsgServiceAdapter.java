// Stand-in for the push SDK's base service (outside SDK, not served by a registry here): the
// members the app's push service overrides.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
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
}
