// Stand-in for the push SDK's API (outside SDK, not served by a registry here). No push server
// is reached: aliases (user ids) are kept per push token in memory; init starts the phone maker's
// push adapter of the app, whose token and messages go to the app's push service.
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.v2.IExternalPushProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import alipay.yunpushcore.rpc.ResultPbPB;

/**
 * Push set-up and binding of a user id to the device's push token.
 */
public final class MPPush {

    /** Code of a call made with an empty user id or token. */
    public static final String CODE_EMPTY_ARGUMENT = "3001";
    /** Code of an unbind for a user id and token that are not bound. */
    public static final String CODE_NOT_BOUND = "3002";
    /** Code of a successful call. */
    public static final String CODE_SUCCESS = "0";

    /** The app's push adapter per Build.MANUFACTURER: maker, adapter class, its static factory. */
    private static final String[][] ADAPTERS = {
            {"huawei", "com.mpaas.push.external.hms5.HmsPushProxy", "getInstance"},
            {"oppo", "com.mpaas.push.external.oppo.OppoPushProxy", "getInstance"},
            {"vivo", "com.mpaas.push.external.vivo.PushProxy", "get"},
    };

    private static final Map<String, String> ALIASES = new ConcurrentHashMap<>();
    private static volatile boolean initialized;
    private static volatile IExternalPushProxy proxy;

    private MPPush() {
    }

    /**
     * Starts the push service for the app: the adapter for the device's maker, if there is one,
     * is made by its class name and started.
     */
    public static void init(Context context) {
        initialized = true;
        proxy = null;
        for (String[] adapter : ADAPTERS) {
            if (adapter[0].equalsIgnoreCase(Build.MANUFACTURER)) {
                try {
                    Method factory = Class.forName(adapter[1]).getMethod(adapter[2], Context.class);
                    factory.setAccessible(true);
                    proxy = (IExternalPushProxy) factory.invoke(null, context.getApplicationContext());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                proxy.init();
            }
        }
    }

    /**
     * The SDK's receipt of a message a maker's service delivered as an intent: the adapter started
     * by init reads it, and its data (JSON with "title" and "content") goes to the app's push
     * service. Returns whether the service handled a message.
     */
    public static boolean handleVendorMessage(Context context, Intent intent) {
        NotifierInfo info = proxy == null ? null : proxy.processMessage(intent);
        if (info == null) {
            return false;
        }
        try {
            JSONObject data = new JSONObject(info.getMsgData());
            return MPPushMsgServiceAdapter.deliverMessage(context,
                    new MPPushMsg(data.optString("title"), data.optString("content")));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Binds userId to the push token; an empty user id or token fails.
     */
    public static ResultPbPB bind(Context context, String userId, String token) {
        if (isEmpty(userId) || isEmpty(token)) {
            return result(false, CODE_EMPTY_ARGUMENT);
        }
        ALIASES.put(token, userId);
        return result(true, CODE_SUCCESS);
    }

    /**
     * Removes the binding of userId to the push token; fails when the arguments are empty or the
     * pair is not bound.
     */
    public static ResultPbPB unbind(Context context, String userId, String token) {
        if (isEmpty(userId) || isEmpty(token)) {
            return result(false, CODE_EMPTY_ARGUMENT);
        }
        if (!ALIASES.remove(token, userId)) {
            return result(false, CODE_NOT_BOUND);
        }
        return result(true, CODE_SUCCESS);
    }

    /**
     * Returns whether {@link #init} was called.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the user id bound to the push token, or null.
     */
    public static String getBoundUserId(String token) {
        return ALIASES.get(token);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static ResultPbPB result(boolean success, String code) {
        ResultPbPB result = new ResultPbPB();
        result.success = success;
        result.code = code;
        return result;
    }
}
