// Stand-in for a phone maker's push SDK callback (outside SDK, not served by a registry here).
package com.vivo.push.listener;

/**
 * Result of a query: the value, or an error code.
 */
public interface IPushQueryActionListener {

    void onSuccess(String result);

    void onFail(Integer errCode);
}
