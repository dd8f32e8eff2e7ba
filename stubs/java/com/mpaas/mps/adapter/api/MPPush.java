// Stand-in for the push SDK's API (outside SDK, not served by a registry here). No push server
// is reached: aliases (user ids) are kept per push token in memory.
package com.mpaas.mps.adapter.api;

import android.content.Context;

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

    private static final Map<String, String> ALIASES = new ConcurrentHashMap<>();
    private static volatile boolean initialized;

    private MPPush() {
    }

    /**
     * Starts the push service for the app.
     */
    public static void init(Context context) {
        initialized = true;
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
