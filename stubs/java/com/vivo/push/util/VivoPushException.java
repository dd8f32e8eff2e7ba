// Stand-in for a phone maker's push SDK error (outside SDK, not served by a registry here).
package com.vivo.push.util;

/**
 * Failed initialisation or manifest check of the push SDK.
 */
public class VivoPushException extends Exception {
}
