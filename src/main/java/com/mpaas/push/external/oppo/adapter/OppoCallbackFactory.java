/*
 * Builds the ICallBackResultService that the Heytap SDK calls back during registration, either as
 * a plain anonymous implementation for the four-parameter onRegister form or as a
 * java.lang.reflect.Proxy that dispatches on method name, so it does not depend on the exact
 * signatures. Both forms handle onRegister the same way: the response code is compared with
 * ErrorCode.SUCCESS, read by reflection, or with 0 when that class or field cannot be read; a
 * mismatch schedules a retry on OppoPushManager, while a match goes through notifyRegisterSuccess.
 * That method queries notification and push status, records the region on OppoPushProxy and
 * reports the register ID as the token.
 */
package com.mpaas.push.external.oppo.adapter;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Oppo ResultService 的几种生成逻辑
 *
 */
public final class OppoCallbackFactory {

    /**
     * useProxy true returns the proxy and false the direct implementation;
     * HeytapPushManagerAdapter passes true when onRegister does not have four parameters.
     */
    public final ICallBackResultService selectCallbackService(boolean useProxy, Context context,
        boolean isOversea) {
        if (useProxy) {
            return createProxyCallbackService(context, isOversea);
        }
        return createDirectCallbackService(context, isOversea);
    }

    /**
     * 直接实现 ICallBackResultService（onRegister 为四参数的版本）
     */
    @SuppressWarnings("unchecked") private ICallBackResultService createDirectCallbackService(final Context context,
        final boolean isOversea) {
        return new ICallBackResultService() {

            @Override
            public void onRegister(int responseCode, String registerId, String packageName, String miniPackageName) {
                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister responseCode = " + responseCode);
                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister registerID = " + registerId);
                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister packageName = " + packageName);
                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister miniPackageName = " + miniPackageName);

                try {
                    // SUCCESS is read reflectively so the same code runs when the ErrorCode class
                    // is absent; Field.get ignores its object argument for a static field, so
                    // passing the Class is harmless.
                    Class errCodeClz = Class.forName("com.heytap.msp.push.mode.ErrorCode");
                    Field successField = errCodeClz.getDeclaredField("SUCCESS");
                    if (!successField.isAccessible()) {
                        successField.setAccessible(true);
                    }
                    int success = (Integer) successField.get(errCodeClz);
                    // Any code other than SUCCESS schedules a retry, and nothing is reported for
                    // this register ID.
                    if (responseCode != success) {
                        OppoPushManager.getInstance(context).scheduleRetry();
                    } else {
                        notifyRegisterSuccess(registerId, context, isOversea);
                        LogUtil.d("mOPPO:CallBackResultServiceAdapter",
                            "OPPO onRegister suc in 3.0.0+ = " + registerId);
                    }
                } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                    e.printStackTrace();
                    // Fallback when ErrorCode cannot be read: 0 counts as success. Example:
                    // responseCode 0 reports registerId as the token, while responseCode 1
                    // schedules a retry.
                    if (responseCode != 0) {
                        OppoPushManager.getInstance(context).scheduleRetry();
                    } else {
                        notifyRegisterSuccess(registerId, context, isOversea);
                        LogUtil.d("mOPPO:CallBackResultServiceAdapter",
                            "OPPO onRegister suc in 2.0.0+ = " + registerId);
                    }
                }
            }

            @Override
            public void onUnRegister(int responseCode, String packageName, String miniPackageName) {
            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {
                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "response " + responseCode + " status " + status);
            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {
                // Only status 0 and 1 are logged; any other value passes silently.
                if (status == 0) {
                    LogUtil.d("mOPPO:CallBackResultServiceAdapter", "Notification is enabled.");
                } else if (status == 1) {
                    LogUtil.d("mOPPO:CallBackResultServiceAdapter", "Notification is disabled");
                }
            }

            @Override
            public void onError(int errCode, String message, String packageName, String miniPackageName) {
                // Nothing here schedules a retry.
                LogUtil.w("mOPPO:CallBackResultServiceAdapter","OPPO onRegister failed in 3.0.0+ status" + errCode + " message: " + message);
            }

            @Override
            public void onSetPushTime(int responseCode, String pushTime) {
            }
        };
    }

    /**
     * 注册成功后上报 token
     */
    private static void notifyRegisterSuccess(String registerId, Context context, boolean isOversea) {
        //查询通知权限与推送开关状态，结果由回调输出
        HeytapPushManager.getNotificationStatus();
        HeytapPushManager.getPushStatus();

        //OPPO大区
        OppoPushProxy.getInstance(context).oversea = isOversea;
        // The region flag is stored on the OppoPushProxy singleton before the token is reported,
        // so it is already set when notifyTokenSuccess runs with that proxy's type.
        UtilForProxy
            .notifyTokenSuccess(context, registerId, OppoPushProxy.getInstance(context).getType());
    }

    /**
     * 动态代理实现，兼容不同版本 SDK 中 ICallBackResultService 的方法签名
     */
    private ICallBackResultService createProxyCallbackService(final Context context, final boolean isOversea) {

        // The proxy is created with the interface's own class loader and implements only
        // ICallBackResultService, so every call on it goes through the handler below.
        return (ICallBackResultService) Proxy
            .newProxyInstance(ICallBackResultService.class.getClassLoader(),
                new Class[] { ICallBackResultService.class }, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (!method.isAccessible()) {
                            method.setAccessible(true);
                        }
                        String name = method.getName();
                        switch (name) {
                            case "onGetPushStatus":
                                // Arguments are read by position, and no branch reads beyond the
                                // first two.
                                int response = (Integer) args[0];
                                int status = (Integer) args[1];
                                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "response " + response + " status " + status);
                                break;
                            case "onGetNotificationStatus":
                                int status2 = (Integer) args[1];
                                if (status2 == 0) {
                                    LogUtil.d("mOPPO:CallBackResultServiceAdapter", "Notification is enabled.");
                                } else if (status2 == 1) {
                                    LogUtil.d("mOPPO:CallBackResultServiceAdapter", "Notification is disabled");
                                }
                                break;
                            // onError only logs, printing its first two arguments as code and
                            // message.
                            case "onError":
                                LogUtil.w("mOPPO:CallBackResultServiceAdapter",
                                        "OPPO onRegister failed in 3.0.0+ status" + args[0] + " message: " + args[1]);
                                break;
                            case "onSetPushTime":
                            case "onUnRegister":
                                break;
                            // Only the response code and register ID are read, so this branch
                            // serves both the two-argument and the four-argument onRegister form.
                            case "onRegister":
                                int responseCode = (Integer) args[0];
                                String registerId = (String) args[1];
                                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister responseCode = " + responseCode);
                                LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister registerID = " + registerId);
                                try {
                                    Class errCodeClz = Class.forName("com.heytap.msp.push.mode.ErrorCode");
                                    Field successField = errCodeClz.getDeclaredField("SUCCESS");
                                    if (!successField.isAccessible()) {
                                        successField.setAccessible(true);
                                    }
                                    int success = (Integer) successField.get(errCodeClz);
                                    if (responseCode != success) {
                                        OppoPushManager.getInstance(context).scheduleRetry();
                                    } else {
                                        notifyRegisterSuccess(registerId, context, isOversea);
                                        LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister suc in 3.0.0+ = " + registerId);
                                    }
                                } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
                                    e.printStackTrace();
                                    // Same fallback as the direct implementation: with ErrorCode
                                    // unreadable, 0 is success and any other code schedules a
                                    // retry.
                                    if (responseCode != 0) {
                                        OppoPushManager.getInstance(context).scheduleRetry();
                                    } else {
                                        notifyRegisterSuccess(registerId, context, isOversea);
                                        LogUtil.d("mOPPO:CallBackResultServiceAdapter", "OPPO onRegister suc in 2.0.0+ = " + registerId);
                                    }
                                }
                                break;
                            default:
                                // Any name not listed above, including hashCode, equals and
                                // toString, which Proxy also routes through invoke, ends here with
                                // UnsupportedOperationException.
                                throw new UnsupportedOperationException("Method " + method.getName() + " is not supported");
                        }
                        // Each handled callback is treated as void, so null is returned.
                        return null;
                    }
                });
    }
}
