/*
 * Adapts the HeytapPushManager SDK to IPushManagerAdapter: the constructor initialises the SDK,
 * register builds a result callback and registers with it, and isSupported asks the SDK whether
 * push works on the device. Before each register, the callback form is chosen by counting the
 * parameters of ICallBackResultService.onRegister through reflection: four parameters select a
 * directly implemented callback, anything else a dynamic proxy, both built by OppoCallbackFactory.
 * The detected form is kept in isOppoPush340, and callbackFactory is replaced on every register
 * call.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mpaas.push.external.oppo.IPushManagerAdapter;

import java.lang.reflect.Method;

/**
 * interface HeytapPushManager 反射方式做的兼容适配处理<br/>
 *
 */
public final class HeytapPushManagerAdapter implements IPushManagerAdapter {

    private Context mContext;

    private OppoCallbackFactory callbackFactory; //注册回调ResultService

    /**
     * Stays false until an onRegister with exactly four parameters is found; if the interface
     * cannot be loaded or has no onRegister, the value from the previous call is kept.
     */
    private boolean isOppoPush340 = false;//onRegister 是否为四参数版本

    public HeytapPushManagerAdapter(Context context) {
        this.mContext = context;
        LogUtil.d("mOPPO:HeytapPushManagerAdapter", "Start HeytapPushManager.init");
        // The SDK is initialised once per adapter, here, so it has run before any register call on
        // this instance.
        HeytapPushManager.init(mContext, true);
        LogUtil.d("mOPPO:HeytapPushManagerAdapter", "End HeytapPushManager.init");
    }

    @Override public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeytapPushManagerAdapter{");
        sb.append("mContext=").append(mContext);
        sb.append(", isOppoPush340=").append(isOppoPush340);
        sb.append(", resultServiceAdapter=").append(callbackFactory);
        sb.append('}');
        return sb.toString();
    }

    /**
     * @return callback 对象
     */
    private ICallBackResultService createCallbackService(boolean isOversea) {
        callbackFactory = new OppoCallbackFactory();
        try {//按 onRegister 的参数个数区分 SDK 版本
            Class callbackClazz = Class.forName("com.heytap.msp.push.callback.ICallBackResultService");
            Method[] abstractMethods = callbackClazz.getDeclaredMethods();
            for (Method method : abstractMethods) {
                if (method.getName().equals("onRegister")) {
                    int paramNum = method.getParameterTypes().length;
                    // Example: onRegister(int, String, String, String) gives 4 and selects the
                    // direct callback; a two-parameter onRegister gives false and the proxy path.
                    isOppoPush340 = paramNum == 4;
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            LogUtil.e("mOPPO:HeytapPushManagerAdapter", "OPPO ICallBackResultService class not found err = " + e.getMessage());
            e.printStackTrace();
        }
        ICallBackResultService callBackResultService = null;
        if (isOppoPush340) {
            callBackResultService = callbackFactory.selectCallbackService(false, mContext, isOversea);
        } else {
            try {
                // The proxy path is guarded by a catch of any Throwable; on failure null is
                // returned and register stops without registering.
                callBackResultService = callbackFactory.selectCallbackService(true, mContext, isOversea);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogUtil.e("mOPPO:HeytapPushManagerAdapter", "generateServiceByProxy err = " + throwable.getMessage());
            }
        }
        return callBackResultService;
    }

    @Override public final void register(String appKey, String appSecret, boolean isOversea) {

        ICallBackResultService callback = createCallbackService(isOversea);
        // A null callback means proxy creation failed; registration is skipped rather than given a
        // null callback.
        if (null == callback) {
            LogUtil.e("mOPPO:HeytapPushManagerAdapter", "getICallBackResultService mPushCallback is null");
            return;
        }
        HeytapPushManager.register(mContext, appKey, appSecret, callback);
        HeytapPushManager.requestNotificationPermission();
    }

    @Override public final void unregister() {
        HeytapPushManager.getRegister();
    }

    @Override public final boolean isSupported() {
        boolean isSupport = false;
        try {
            Class heytapPushManagerClazz = Class.forName("com.heytap.msp.push.HeytapPushManager");
            // Looks up a parameterless isSupportPush and invokes it with no receiver, as a static
            // method; a null result fails the unboxing and also lands in the catch.
            Method classMethod = heytapPushManagerClazz.getDeclaredMethod("isSupportPush");
            if (!classMethod.isAccessible()) {
                classMethod.setAccessible(true);
            }
            isSupport = (Boolean) classMethod.invoke(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            try {
                //反射失败时直接调用带 Context 的接口
                isSupport = HeytapPushManager.isSupportPush(mContext);
            } catch (Throwable e) {
                e.printStackTrace();
                // Both attempts threw, so push is reported unsupported.
                isSupport = false;
            }
        }
        return isSupport;
    }
}
