// Stand-in for the push SDK's list of phone makers' push channels (outside SDK, not served by a
// registry here).
package com.alipay.pushsdk.data;

/**
 * The push channel a token came from.
 */
public enum PushOsType {
    HUAWEI,
    OPPO,
    OPPO_OVER_SEA,
    VIVO
}
