package com.tordenix.rum.android.sdk.model;

/** Told of each config the collector sends and the SDK applies. */
public interface ConfigListener {
    void onConfigChanged(RumConfig config);
}
