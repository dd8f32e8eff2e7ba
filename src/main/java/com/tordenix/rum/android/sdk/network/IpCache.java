package com.tordenix.rum.android.sdk.network;

/** The app's IP address as the collector last saw it. */
public class IpCache {

    public static volatile String ip;

    public static void setIp(String value) {
        ip = value;
    }
}
