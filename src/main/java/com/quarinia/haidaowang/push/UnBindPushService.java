/*
 * Unbinds this device from push when the service is started, using the phone number and token that
 * MyPushMsgService stored in BaseApplication. Each start makes one unbind call and then stops the
 * service; it offers no binding.
 */
package com.quarinia.haidaowang.push;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.mobile.common.rpc.RpcException;
import com.mpaas.mps.adapter.api.MPPush;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.utils.Logger;

public class UnBindPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {

            // Both values fall back to "" if they were never stored, for example when no token has
            // arrived yet.
            ResultPbPB resultPbPB = MPPush.unbind(getApplicationContext(), BaseApplication.get("accountTel",""), BaseApplication.get("push_token",""));
            Logger.i("-----MyPushMsgService---",resultPbPB.success ? "成功" : "错误：" + resultPbPB.code);

        } catch (RpcException e) {

            Logger.i("-----MyPushMsgService---",e.getMessage());
        }
        // Passing startId stops the service only if no later start request has arrived since this
        // one.
        stopSelf(startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
