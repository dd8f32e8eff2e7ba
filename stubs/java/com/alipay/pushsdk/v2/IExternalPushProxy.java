// Stand-in for the push SDK's interface of the phone makers' push adapters (outside SDK, not
// served by a registry here).
package com.alipay.pushsdk.v2;

import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;

/**
 * A phone maker's push adapter: registers for that maker's token and reads its messages.
 */
public interface IExternalPushProxy {

    void init();

    void init(RegisterInfo registerInfo);

    /**
     * Reads a message delivered as an intent; null when the intent holds none.
     */
    NotifierInfo processMessage(Intent intent);

    PushOsType getType();
}
