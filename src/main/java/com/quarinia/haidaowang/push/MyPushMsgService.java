/*
 * Receives push events from the mPaaS push SDK: when a device token arrives it is saved under
 * "push_token" and bound to the phone number stored under "accountTel", and each incoming message
 * is shown as a local notification that opens HomeActivity. The saved token is read again by
 * UnBindPushService when it unbinds.
 */
package com.quarinia.haidaowang.push;

import alipay.yunpushcore.rpc.ResultPbPB;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mpaas.mps.adapter.api.MPPush;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.HomeActivity;
import com.quarinia.haidaowang.bean.NotifiContentBean;
import com.quarinia.haidaowang.utils.Logger;
import com.quarinia.haidaowang.utils.NotificationUtils;

import java.util.Random;

public class MyPushMsgService extends MPPushMsgServiceAdapter {

    @Override
    protected void onTokenReceive(String token) {
        // Saved before binding, so the token is kept even if the bind call below fails.
        BaseApplication.set("push_token", token);
        Logger.i("-----MyPushMsgService---",token);
        Logger.i("-----MyPushMsgService---",BaseApplication.get("accountTel",""));
        try {
            // If no phone number has been stored, the empty default "" is sent as the account.
            // Bind failures reported by the server show only in the log.
            ResultPbPB resultPbPB = MPPush.bind(getApplicationContext(), BaseApplication.get("accountTel",""), token);
            Logger.i("-----MyPushMsgService---",resultPbPB.success ? "成功" : "错误：" + resultPbPB.code);
        } catch (RpcException e) {
            Logger.i("-----MyPushMsgService---",e.getMessage());
        }
    }

    @Override
    protected boolean onMessageReceive(MPPushMsg message) {
        Logger.i("-----MyPushMsgService---",message.toString());
        // Random ids from 0 to 9999 become 11 to 10010 after the +11 below. Different messages get
        // separate notifications unless two ids collide.
        int notificationId= new Random().nextInt(10000);
        NotificationUtils utils = new NotificationUtils(getBaseContext());
        // Message content is expected to be JSON with the fields of NotifiContentBean; other
        // content (plain text, empty or none) is shown as it is, with no page to open.
        NotifiContentBean bean = null;
        try {
            bean = new Gson().fromJson(message.getContent(), NotifiContentBean.class);
        } catch (JsonSyntaxException e) {
            // Not JSON: bean stays null.
        }
        // With a parsed bean, the bean's content and url are used. Otherwise the raw content is
        // shown and the url passed is null.
        utils.sendNotification(notificationId+11, message.getTitle(), bean == null ? message.getContent() : bean.getContent(),HomeActivity.class,bean == null ? null : bean.getUrl());
        return  true;
    }

}
