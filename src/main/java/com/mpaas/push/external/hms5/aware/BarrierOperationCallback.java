package com.mpaas.push.external.hms5.aware;

/**
 * Outcome of adding or deleting a barrier in MpaasAwareClient.
 */
public interface BarrierOperationCallback {

    void onSuccess();

    void onFailure(Exception e);
}
