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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
