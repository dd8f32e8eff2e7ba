// Stand-in for a phone maker's context-awareness SDK (outside SDK, not served by a registry here).
// No maker service is reached: every barrier update succeeds.
package com.huawei.hms.kit.awareness;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.kit.awareness.barrier.BarrierUpdateRequest;

/**
 * Adds and deletes barriers (conditions that fire a PendingIntent).
 */
public class BarrierClient {

    public Task<Void> updateBarriers(BarrierUpdateRequest request) {
        return new Task<>(null);
    }
}
