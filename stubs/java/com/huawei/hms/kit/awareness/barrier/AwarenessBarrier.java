// Stand-in for a phone maker's context-awareness SDK (outside SDK, not served by a registry here).
package com.huawei.hms.kit.awareness.barrier;

/**
 * A condition on the device's context (time, place, activity...).
 */
public interface AwarenessBarrier {
}
