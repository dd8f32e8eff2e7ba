package com.tordenix.rum.android.sdk.model;

import java.util.List;

/** The network-trace part of the config: the rules of the urls to trace. */
public class NetworkTraceSettings {
    public List<NetworkTraceRule> urlWhiteList;

    public List<NetworkTraceRule> getUrlWhiteList() {
        return urlWhiteList;
    }
}
