// Stand-in for the mini-program SDK's close listener (outside SDK, not served by a registry
// here); the app passes a lambda (appid) to DCUniMPSDK.setUniMPOnCloseCallBack.
package io.dcloud.feature.sdk.Interface;

/**
 * Told the id of a mini-program that was closed.
 */
public interface IUniMPOnCloseCallBack {

    void onClose(String appid);
}
