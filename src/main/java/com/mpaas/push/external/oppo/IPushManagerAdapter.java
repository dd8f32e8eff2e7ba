/*
 * Abstracts an OPPO push SDK behind support-check, register and unregister calls.
 */
package com.mpaas.push.external.oppo;

public interface IPushManagerAdapter {

    boolean isSupported();

    void register(String appKey, String appSecret, boolean isOppoOversea);

    void unregister();
}
