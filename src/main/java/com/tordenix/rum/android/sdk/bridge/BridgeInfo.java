/*
 * Supplies a fixed name, and resolves a name from a given source string.
 */
package com.tordenix.rum.android.sdk.bridge;

public interface BridgeInfo {
    String getName();

    String resolveName(String source);
}
