package com.mpaas.push.external.oppo;

import java.util.List;

/**
 * This maker's options of a registration (the entry under key 2 of RegisterInfo.getPushRegisterInfos):
 * whether to create notification channels, and which.
 */
public class OppoRegisterInfo {

    private final boolean needCreateOppoChannel;
    private final List<OppoRegisterChannel> channels;

    public OppoRegisterInfo(boolean needCreateOppoChannel, List<OppoRegisterChannel> channels) {
        this.needCreateOppoChannel = needCreateOppoChannel;
        this.channels = channels;
    }

    public boolean isNeedCreateOppoChannel() {
        return needCreateOppoChannel;
    }

    public List<OppoRegisterChannel> getChannels() {
        return channels;
    }
}
