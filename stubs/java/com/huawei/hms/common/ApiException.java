// Stand-in for a phone maker's SDK error (outside SDK, not served by a registry here).
package com.huawei.hms.common;

/**
 * A failed call to the maker's services.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
