// Stand-in for a phone maker's context-awareness SDK (outside SDK, not served by a registry here).
package com.huawei.hms.kit.awareness;

import android.content.Context;

/**
 * Entry of the awareness SDK.
 */
public final class Awareness {

    private Awareness() {
    }

    public static BarrierClient getBarrierClient(Context context) {
        return new BarrierClient();
    }
}
