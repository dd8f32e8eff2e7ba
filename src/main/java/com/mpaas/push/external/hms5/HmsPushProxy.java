/*
 * Connects Huawei HMS push to the push SDK through the IExternalPushProxy contract. The
 * constructor loads the AppGallery Connect config from assets. init then either fetches the token
 * directly or launches BridgeActivity to do it, depending on the allowUnsafeRegister flag taken
 * from RegisterInfo. Token fetches run one at a time on a private single-thread executor and reach
 * callers through HmsTokenListener. processMessage turns the Huawei extra of a notification-click
 * intent into a NotifierInfo.
 */
package com.mpaas.push.external.hms5;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.IExternalPushProxy;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HmsPushProxy implements IExternalPushProxy {

    private static HmsPushProxy instance = null;

    /**
     * The instance is created on the first call and keeps that first context. Contexts passed
     * later are only checked for null.
     */
    public static HmsPushProxy getInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        if (instance == null) {
            instance = new HmsPushProxy(context);
        }
        return instance;
    }

    private Context context;

    /**
     * With a single thread, concurrent fetchToken calls queue up and run in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    // When true the token is fetched directly; otherwise BridgeActivity fetches it
    private boolean allowUnsafeRegister = false;

    private HmsPushProxy(Context context) {
        this.context = context;
        // The assets file is overlaid on the config so that fetchToken can read client/app_id from
        // it. If the file cannot be opened, the stream supplier logs a warning and returns null.
        AGConnectServicesConfig.fromContext(context).overlayWith(new LazyInputStream(this.context) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getAssets().open("agconnect-services.json");
                } catch (IOException e) {
                    LogUtil.w("mHMS.HmsPushProxy", "error in opening config file");
                }
                return null;
            }
        });
        LogUtil.d("mHMS.HmsPushProxy", "HmsPushProxy is created.");
    }

    @Override
    public void init() {
        LogUtil.d("mHMS.HmsPushProxy", "start fetching token...");
        startHmsCheck();
    }

    @Override
    public synchronized void init(RegisterInfo registerInfo) {
        if (registerInfo != null) {
            LogUtil.d("mHMS.HmsPushProxy", "register info is not null,is allow hms unsafe:" + registerInfo.isAllowHmsUnsafeRegister());
            allowUnsafeRegister = registerInfo.isAllowHmsUnsafeRegister();
        } else {
            LogUtil.d("mHMS.HmsPushProxy", "register info is null");
        }
        init();
    }

    @Override
    public NotifierInfo processMessage(Intent intent) {
        // The payload is read from the com_huawei_push extra, which defaults to an empty string. A
        // null intent or one without extras yields null.
        if (intent != null && intent.getExtras() != null) {
            String msgKey = "com_huawei_push";
            String msgData = intent.getExtras().getString(msgKey, "");
            LogUtil.d("mHMS.HmsPushProxy", "nc router handle" + msgData);
            return NotifierInfo.create(msgData);
        }

        return null;
    }

    @Override
    public PushOsType getType() {
        return PushOsType.HUAWEI;
    }

    private void startHmsCheck() {
        LogUtil.d("mHMS.HmsPushProxy", "startCheckingHMS registerUnSafe:" + allowUnsafeRegister);
        // The direct path reports a non-empty token with the stored context and never finishes any
        // activity.
        if (this.allowUnsafeRegister) {
            fetchToken(this.context, new HmsTokenListener() {
                @Override
                public void onToken(String token) {
                    LogUtil.d("mHMS.HmsPushProxy", "onToken called " + token);
                    if (!TextUtils.isEmpty(token)) {
                        UtilForProxy.notifyTokenSuccess(context, token, HmsPushProxy.getInstance(context).getType());
                    }
                }

                @Override
                public void onException(Exception e) {
                    LogUtil.d("mHMS.HmsPushProxy", "onException called " + e.getMessage());
                }
            });
        } else {
            // Let BridgeActivity fetch the token
            Intent intent = new Intent(this.context, BridgeActivity.class);
            // NEW_TASK is needed because the stored context may not be an Activity, and starting
            // an activity from a non-activity context requires that flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    /**
     * Fetches the HMS token on a background thread and reports it to the listener.
     */
    void fetchToken(final Context context, final HmsTokenListener listener) {
        // Only ApiException is caught. The listener is called from the executor thread with
        // whatever token HMS returns, which may be empty.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtil.d("mHMS.HmsPushProxy", "get token:" + token);
                    listener.onToken(token); // callback on success
                } catch (ApiException e) {
                    LogUtil.w("mHMS.HmsPushProxy", "get token failed, " + e);
                    listener.onException(e); // callback on exception
                }
            }
        });
    }
}
