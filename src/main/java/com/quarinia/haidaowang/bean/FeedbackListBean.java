package com.quarinia.haidaowang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback entry as returned by the list and detail endpoints. images holds the picture URLs.
 */
public class FeedbackListBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String contact;
    private String createTime;
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }
}
