/*
 * Connects OPPO push to the push SDK through the IExternalPushProxy contract. init reads the app
 * key and secret from RegisterInfo, or from manifest meta-data, and hands registration to
 * OppoPushManager. On Android O and later it then creates notification channels when the OPPO
 * register info asks for them. processMessage extracts the message id and payload from a click
 * intent, and getType reports OPPO or OPPO_OVER_SEA based on the public oversea field.
 */
package com.mpaas.push.external.oppo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.PushUtil;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;

import java.util.List;

public final class OppoPushProxy implements IExternalPushProxy {

    private static OppoPushProxy instance = null;

    /**
     * The instance is created lazily and keeps the context of the first call.
     */
    public static OppoPushProxy getInstance(Context context) {
        if (instance == null) {
            instance = new OppoPushProxy(context);
        }
        return instance;
    }

    private Context context;

    private OppoPushProxy(Context context) {
        this.context = context;
    }

    @Override
    public final void init() {
        // The credentials come from the manifest meta-data keys. No channels are created on this
        // path.
        String appKey = PushUtil.getMetaData(context, "com.oppo.push.app_key");
        String appSecret = PushUtil.getMetaData(context, "com.oppo.push.app_secret");
        OppoPushManager.getInstance(context).register(appKey, appSecret);
    }

    @Override
    public final void init(RegisterInfo registerInfo) {
        if (registerInfo == null) {
            init();
            return;
        }
        OppoRegisterInfo oppoRegisterInfo = null;
        if (registerInfo.getPushRegisterInfos() != null) {
            // The entry at 2 is cast to OppoRegisterInfo, so an entry of any other type throws
            // ClassCastException.
            oppoRegisterInfo = (OppoRegisterInfo) registerInfo.getPushRegisterInfos().get(2);
        }
        String appKey = registerInfo.getOppo_appKey();
        String appSecret = registerInfo.getOppo_app_secret();
        boolean isOppoOversea = registerInfo.isOppoOversea();

        // If either the key or the secret is null, both are replaced from manifest meta-data. The
        // oversea flag from registerInfo is still kept.
        if (registerInfo.getOppo_appKey() == null || registerInfo.getOppo_app_secret() == null) {
            appKey = PushUtil.getMetaData(context, "com.oppo.push.app_key");
            appSecret = PushUtil.getMetaData(context, "com.oppo.push.app_secret");
        }
        OppoPushManager.getInstance(context).register(appKey, appSecret, isOppoOversea);
        // Channels are created after registration is requested, whether or not OppoPushManager
        // accepted it.
        createChannels(oppoRegisterInfo);
    }

    private void createChannels(OppoRegisterInfo registerInfo) {
        //创建渠道
        if (registerInfo != null && registerInfo.isNeedCreateOppoChannel() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<OppoRegisterChannel> channels = registerInfo.getChannels();
            if (channels != null) {
                LogUtil.d("mOPPO:PushProxy", "channels size:" + channels.size());
                String id = "mpaas_oppo_channel";
                String name = "oppo渠道";
                String description = "mpaas_oppo渠道";
                // Blank fields carry over the value from the previous channel, or from the
                // defaults for the first one. For example, with channels [{id a}, {id blank, name
                // N}], the second channel reuses id a with name N, so it targets the same channel
                // again.
                for (OppoRegisterChannel channel : channels) {
                    if (!TextUtils.isEmpty(channel.getChannelId())) {
                        id = channel.getChannelId();
                    }
                    if (!TextUtils.isEmpty(channel.getChannelName())) {
                        name = channel.getChannelName();
                    }
                    if (!TextUtils.isEmpty(channel.getChannelDes())) {
                        description = channel.getChannelDes();
                    }
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    // Each channel is built and submitted separately. A null NotificationManager
                    // skips creation without failing.
                    NotificationManager notificationManager = this.context.getSystemService(NotificationManager.class);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }
            }
        }
    }

    @Override
    public final NotifierInfo processMessage(Intent intent) {
        if (intent == null) {
            LogUtil.d("mOPPO:PushProxy", "intent null. Stop here.");
            return null;
        }
        String payload = intent.getStringExtra("bData");
        String messageId = intent.getStringExtra("k");
        // Both extras must be non-empty. Either one missing yields null, and no partial
        // NotifierInfo is built.
        if (!TextUtils.isEmpty(payload) && !TextUtils.isEmpty(messageId)) {
            LogUtil.d("mOPPO:PushProxy", "parsed message " + messageId);
            NotifierInfo n = new NotifierInfo();
            n.setMsgKey(messageId);
            n.setMsgData(payload);
            return n;
        } else {
            LogUtil.d("mOPPO:PushProxy", "message does not have bData or k key. Stop here.");
            return null;
        }
    }

    @Override
    public final PushOsType getType() {
        PushOsType pushOsType = PushOsType.OPPO;
        try {
            // The result depends only on the oversea field. registerInfo.isOppoOversea() is passed
            // to registration but does not change this result.
            if (oversea) {
                LogUtil.d("mOPPO:PushProxy", "isOppoOversea has set true, return PushOsType.OPPO_OVER_SEA");
                pushOsType = PushOsType.OPPO_OVER_SEA;
            } else {
                LogUtil.d("mOPPO:PushProxy", "The device is not oversea");
                pushOsType = PushOsType.OPPO;
            }
        } catch (Exception e) {
            LogUtil.e("mOPPO:PushProxy", "OverseaUtilInter has not implemented, " + e.getMessage());
        }
        return pushOsType;

    }

    /**
     * This public flag is read by getType and defaults to false.
     */
    public boolean oversea;
}
