// Stand-in for the push SDK's message object (outside SDK, not served by a registry here): the
// members the app reads, plus a constructor to make one.
package com.alipay.pushsdk.data;

/**
 * A received push message: title and content (the app expects JSON content).
 */
public class MPPushMsg {

    private final String title;
    private final String content;

    public MPPushMsg(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MPPushMsg{title=" + title + ", content=" + content + "}";
    }
}
