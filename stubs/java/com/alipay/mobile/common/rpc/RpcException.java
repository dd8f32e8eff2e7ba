// Stand-in for the push SDK's remote-call failure (outside SDK, not served by a registry here);
// the app catches it around bind/unbind.
package com.alipay.mobile.common.rpc;

/**
 * Unchecked failure of a remote call.
 */
public class RpcException extends RuntimeException {
}
