// Stand-in for a phone maker's SDK task listener (outside SDK, not served by a registry here).
package com.huawei.hmf.tasks;

/**
 * Called with the exception of a task that failed.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
