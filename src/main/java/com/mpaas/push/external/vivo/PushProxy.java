package com.mpaas.push.external.vivo;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.v2.IExternalPushProxy;

/**
 * Push proxy of this package's phone maker: init starts VivoPushManager, which reports the
 * registration id with this proxy's type. Lazy singleton without locking that keeps the Context
 * from its first creation.
 */
public final class PushProxy implements IExternalPushProxy {

    private static PushProxy instance = null;

    public static PushProxy get(Context context) {
        if (instance == null) {
            instance = new PushProxy(context);
        }
        return instance;
    }

    private Context context;

    private PushProxy(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        VivoPushManager.getInstance(context).initPush();
    }

    /**
     * No option of registerInfo applies to this maker.
     */
    @Override
    public void init(RegisterInfo registerInfo) {
        init();
    }

    /**
     * This maker's messages reach the app through its SDK, not as an intent to parse, so none is
     * read.
     */
    @Override
    public NotifierInfo processMessage(Intent intent) {
        return null;
    }

    @Override
    public PushOsType getType() {
        return PushOsType.VIVO;
    }
}
