// Stand-in for the sign-in SDK's API object (outside SDK, not served by a registry here): the
// member the app calls on what DDAuthApiFactory.createDDAuthApi returns.
package com.android.dingtalk.openauth;

/**
 * Sends an authorization request; the answer comes back as an "authCode" extra to the app's
 * ddauth.DDAuthActivity.
 */
public interface IDDAuthApi {

    void authLogin();
}
