// Stand-in for a phone maker's push SDK callback (outside SDK, not served by a registry here).
package com.vivo.push;

/**
 * Result of turning push on: state 0 is success.
 */
public interface IPushActionListener {

    void onStateChanged(int state);
}
