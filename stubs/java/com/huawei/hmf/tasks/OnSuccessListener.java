// Stand-in for a phone maker's SDK task listener (outside SDK, not served by a registry here).
package com.huawei.hmf.tasks;

/**
 * Called with the result of a task that succeeded.
 */
public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
