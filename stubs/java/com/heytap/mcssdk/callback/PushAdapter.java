// Stand-in for the older generation of a phone maker's push SDK callback base (outside SDK, not
// served by a registry here).
package com.heytap.mcssdk.callback;

/**
 * A PushCallback that ignores every answer; subclasses override the ones they need.
 */
public class PushAdapter implements PushCallback {

    @Override
    public void onRegister(int responseCode, String registerId) {
    }

    @Override
    public void onUnRegister(int responseCode) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }

    @Override
    public void onSetPushTime(int responseCode, String pushTime) {
    }
}
