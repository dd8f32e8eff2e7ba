// Stand-in for the mini-program SDK's event listener (outside SDK, not served by a registry
// here): only the member the app implements.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

/**
 * Receives events sent by a running mini-program.
 */
public interface IOnUniMPEventCallBack {

    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
