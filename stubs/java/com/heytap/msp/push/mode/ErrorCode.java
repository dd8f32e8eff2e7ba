// Stand-in for a phone maker's push SDK result codes (outside SDK, not served by a registry here).
package com.heytap.msp.push.mode;

/**
 * Result codes of the push service.
 */
public final class ErrorCode {

    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
