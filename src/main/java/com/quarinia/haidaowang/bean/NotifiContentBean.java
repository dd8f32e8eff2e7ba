package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * JSON carried in a push message's content: the text to show and the page url to open.
 */
public class NotifiContentBean implements Serializable {

    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
