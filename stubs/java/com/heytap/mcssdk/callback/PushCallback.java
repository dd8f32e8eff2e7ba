// Stand-in for the older generation of a phone maker's push SDK callback (outside SDK, not served
// by a registry here).
package com.heytap.mcssdk.callback;

/**
 * Answers of the push service to PushManager's calls.
 */
public interface PushCallback {

    void onRegister(int responseCode, String registerId);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}
