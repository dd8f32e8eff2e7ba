// Stand-in for a phone maker's push SDK callback (outside SDK, not served by a registry here).
package com.heytap.msp.push.callback;

/**
 * Answers of the push service to HeytapPushManager's calls.
 */
public interface ICallBackResultService {

    void onRegister(int responseCode, String registerId, String packageName, String miniPackageName);

    void onUnRegister(int responseCode, String packageName, String miniPackageName);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message, String packageName, String miniPackageName);

    void onSetPushTime(int responseCode, String pushTime);
}
