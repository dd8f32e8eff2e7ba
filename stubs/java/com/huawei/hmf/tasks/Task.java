// Stand-in for a phone maker's SDK task (outside SDK, not served by a registry here). The
// stand-in's tasks are already done with success when they are returned.
package com.huawei.hmf.tasks;

/**
 * Outcome of an asynchronous call.
 */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
