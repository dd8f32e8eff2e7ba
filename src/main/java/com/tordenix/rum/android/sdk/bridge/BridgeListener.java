/*
 * Receives bridge calls: an event payload string, or a config request carrying a callback id.
 */
package com.tordenix.rum.android.sdk.bridge;

public interface BridgeListener {
    void onEvent(String data);



    void onGetConfig(String callbackId);
}
