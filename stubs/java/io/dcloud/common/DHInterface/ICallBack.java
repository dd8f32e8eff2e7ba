// Stand-in for the mini-program SDK's generic callback interface (outside SDK, not served by a
// registry here): only the member the app implements.
package io.dcloud.common.DHInterface;

/**
 * Result callback: code 1 means success, any other code failure; data carries the detail.
 */
public interface ICallBack {

    Object onCallBack(int code, Object data);
}
