// Stand-in for a phone maker's context-awareness SDK (outside SDK, not served by a registry here).
// The stand-in's requests carry nothing, as its updates always succeed.
package com.huawei.hms.kit.awareness.barrier;

import android.app.PendingIntent;

/**
 * Barriers to add and delete in one update.
 */
public class BarrierUpdateRequest {

    public static class Builder {

        public Builder addBarrier(String label, AwarenessBarrier barrier, PendingIntent intent) {
            return this;
        }

        public Builder deleteBarrier(String label) {
            return this;
        }

        public BarrierUpdateRequest build() {
            return new BarrierUpdateRequest();
        }
    }
}
