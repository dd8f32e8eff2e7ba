/*
 * Drives the vivo PushClient: initPush initialises the client, checks the manifest, turns push on
 * and, once the SDK reports state 0, fetches the register ID and reports it as the token through
 * UtilForProxy with PushProxy's type. The SDK version is detected by reflection on the no-argument
 * initialize method: a private one selects the PushConfig-based initialize and the asynchronous
 * getRegId listener, otherwise initialize and getRegId are both called reflectively with no
 * arguments. A single lazily created instance holds the application context and the client.
 */
package com.mpaas.push.external.vivo;

import android.content.Context;

import com.alipay.pushsdk.util.log.LogUtil;
import com.alipay.pushsdk.v2.UtilForProxy;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class VivoPushManager {
    private static final String TAG = "mVIVO:PushManager";
    private Context mContext;
    private PushClient mVivoPushClient;
    private static VivoPushManager sInstance = null;

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static VivoPushManager getInstance(Context context) {
        LogUtil.d(TAG, "vivo push get instance");
        if (sInstance == null) {
            sInstance = new VivoPushManager(context);
        }
        return sInstance;
    }

    private VivoPushManager(Context context) {
        // The application context is kept so the long-lived singleton is not tied to the caller's
        // component.
        mContext = context.getApplicationContext();
        mVivoPushClient = PushClient.getInstance(mContext);
    }

    public void initPush() {
        LogUtil.d(TAG, "vivo push init out side");
        if (mVivoPushClient.isSupport()) {
            LogUtil.d(TAG, "vivo push init.");
            //兼容处理, 不同版本的无参 initialize 是否为私有方法(影响到调用形式)
            boolean isNewInitialize = false;
            try {
                Method initializeMethod = mVivoPushClient.getClass().getDeclaredMethod("initialize");
                if (!initializeMethod.isAccessible()) {
                    initializeMethod.setAccessible(true);
                }
                int methodModifiers = initializeMethod.getModifiers();
                // Example: a private initialize() sets true and takes the PushConfig branch; a
                // non-private one sets false and is invoked directly. If getDeclaredMethod throws,
                // the flag stays false.
                isNewInitialize = Modifier.isPrivate(methodModifiers);
                if (isNewInitialize) { //新接口，用PushConfig进行初始化
                    // The privacy statement is agreed to unconditionally in this config.
                    PushConfig pushConfig = new PushConfig.Builder().agreePrivacyStatement(true).build();
                    LogUtil.d(TAG, "new initialize method.");
                    mVivoPushClient.initialize(pushConfig);
                } else { //老接口，无参调用
                    LogUtil.d(TAG, "old initialize method.");
                    initializeMethod.invoke(mVivoPushClient);
                }
                LogUtil.d(TAG, "vivo push checkManifest.");
                // Skipped when initialisation throws, since the exception jumps straight to a
                // catch.
                mVivoPushClient.checkManifest();
            } catch (VivoPushException e) {
                LogUtil.e(TAG, e);
            } catch (NoSuchMethodException e) {
                LogUtil.e(TAG, e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Push is turned on even if initialisation or the manifest check threw, because each
            // exception above is caught.
            LogUtil.d(TAG, "vivo push start to turn on.");
            // A final copy is needed so the anonymous listener below can read the flag.
            final boolean finalIsNewInitialize = isNewInitialize;
            mVivoPushClient.turnOnPush(new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    // Only state 0 leads to fetching the register ID; any other state is just
                    // logged.
                    if (state == 0) {
                        if (finalIsNewInitialize) {
                            IPushQueryActionListener regIdCallback = new IPushQueryActionListener() {
                                @Override
                                public void onSuccess(String result) {
                                    //注册成功，通知指定告诉Proxy push res
                                    UtilForProxy.notifyTokenSuccess(mContext, result, PushProxy.get(mContext).getType());
                                }

                                @Override
                                public void onFail(Integer errCode) {
                                    LogUtil.d(TAG, "fail to get regid, errerCode = " + errCode);
                                }
                            };
                            // The newer SDK delivers the ID asynchronously through onSuccess.
                            mVivoPushClient.getRegId(regIdCallback);
                        } else {
                            try {
                                // The older SDK's getRegId is found reflectively and returns the
                                // ID directly, and that value is reported as is.
                                Method getRegIdMethod = mVivoPushClient.getClass().getDeclaredMethod("getRegId");
                                String regid = (String) getRegIdMethod.invoke(mVivoPushClient);
                                UtilForProxy.notifyTokenSuccess(mContext, regid, PushProxy.get(mContext).getType());
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        LogUtil.d(TAG, "fail to turn on vivo push state = " + state);
                    }
                }
            });
        } else {
            LogUtil.d(TAG, "vivo push is not supported on this device.");
        }
    }

    public boolean isSupported() {
        try {
            // Any Throwable from the support check yields false.
            return mVivoPushClient.isSupport();
        } catch (Throwable t) {
            return false;
        }
    }


}
