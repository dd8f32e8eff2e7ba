// Stand-in for the push SDK's parsed vendor message (outside SDK, not served by a registry here).
package com.alipay.pushsdk.data;

/**
 * A message read from a phone maker's intent: its key and its data.
 */
public class NotifierInfo {

    private String msgKey;
    private String msgData;

    public static NotifierInfo create(String msgData) {
        NotifierInfo info = new NotifierInfo();
        info.setMsgData(msgData);
        return info;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }
}
