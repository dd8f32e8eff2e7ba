/*
 * Immutable value for one notification channel: it takes its id, name and description at
 * construction and only hands them back through getters, with no checks on null or empty values.
 */
package com.mpaas.push.external.oppo;

/**
 * A notification channel OppoPushProxy creates: id, name and description.
 */
public class OppoRegisterChannel {

    private final String channelId;
    private final String channelName;
    private final String channelDes;

    public OppoRegisterChannel(String channelId, String channelName, String channelDes) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.channelDes = channelDes;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelDes() {
        return channelDes;
    }
}
