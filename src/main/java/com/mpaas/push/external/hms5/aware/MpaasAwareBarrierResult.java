package com.mpaas.push.external.hms5.aware;

/**
 * Holds an Awareness barrier for MpaasAwareClient.addBarrier, so that callers need no SDK types.
 */
public class MpaasAwareBarrierResult {

    private final Object barrier;

    public MpaasAwareBarrierResult(Object barrier) {
        this.barrier = barrier;
    }

    public Object getBarrier() {
        return barrier;
    }
}
