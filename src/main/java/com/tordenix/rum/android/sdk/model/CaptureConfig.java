package com.tordenix.rum.android.sdk.model;

/** The options a capture service is installed and uninstalled with; the services read none. */
public class CaptureConfig {
}
