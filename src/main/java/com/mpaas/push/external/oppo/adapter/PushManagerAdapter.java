/*
 * Implements IPushManagerAdapter on the older com.heytap.mcssdk PushManager singleton: register
 * stores the region flag and registers with a fixed PushCallback, whose onRegister either
 * schedules a retry on a nonzero code or queries push and notification status and reports the
 * register ID as the token through UtilForProxy.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.mcssdk.PushManager;
import com.heytap.mcssdk.callback.PushAdapter;
import com.heytap.mcssdk.callback.PushCallback;
import com.mpaas.push.external.oppo.IPushManagerAdapter;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

public final class PushManagerAdapter implements IPushManagerAdapter {

    private PushManager pushManager;

    private Context mContext;

    /**
     * Read by the callback when registration succeeds, so it must be set before
     * pushManager.register.
     */
    private boolean isOversea = false; //OPPO是否海外大区

    /**
     * The callback reads pushManager, mContext and isOversea when it runs, not when it is built,
     * so it sees the values assigned later by the constructor and register.
     */
    private PushCallback callback = new PushAdapter() {
        @Override
        public void onRegister(int responseCode, String registerId) {
            LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister registerID = " + registerId);
            // Only 0 counts as success; any other code schedules a retry and the register ID is
            // not reported.
            if (responseCode != 0) {
                LogUtil.w("mOPPO:PushManagerAdapter", "OPPO onRegister error = " + responseCode);
                OppoPushManager.getInstance(mContext).scheduleRetry();
                return;
            }
            //查询通知权限与推送开关状态，结果由回调输出
            pushManager.getNotificationStatus();
            pushManager.getPushStatus();

            //注册成功，通知指定告诉Proxy push res
            OppoPushProxy.getInstance(mContext).oversea = isOversea;
            UtilForProxy.notifyTokenSuccess(mContext, registerId, OppoPushProxy.getInstance(mContext).getType());
        }

        @Override
        public void onUnRegister(int responseCode) {
        }

        @Override
        public void onGetPushStatus(int responseCode, int pushStatus) {
            LogUtil.d("mOPPO:PushManagerAdapter", "response " + responseCode + " status " + pushStatus);
        }

        @Override
        public void onGetNotificationStatus(int responseCode, int status) {
            // Only status 0 and 1 are logged; any other value passes silently.
            if (status == 0) {
                LogUtil.d("mOPPO:PushManagerAdapter", "Notification is enabled.");
            } else if (status == 1) {
                LogUtil.d("mOPPO:PushManagerAdapter", "Notification is disabled");
            }
        }

        @Override
        public void onSetPushTime(int responseCode, String pushTime) {
        }
    };

    public PushManagerAdapter(Context context) {
        this.mContext = context;
        pushManager = PushManager.getInstance();
    }

    @Override
    public void register(String appKey, String appSecret, boolean isOversea) {
        // Stored before registering because the callback may read it as soon as the SDK reports
        // back.
        this.isOversea = isOversea;
        pushManager.register(mContext, appKey, appSecret, this.callback);
        pushManager.requestNotificationPermission();
    }

    @Override
    public void unregister() {
        pushManager.getRegister();
    }

    @Override
    public boolean isSupported() {
        try {
            // Any Throwable from the SDK check, for example a missing class, yields false.
            return PushManager.isSupportPush(mContext);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
