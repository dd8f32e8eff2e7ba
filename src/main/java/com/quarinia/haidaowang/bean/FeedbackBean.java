package com.quarinia.haidaowang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serves two purposes. As a request body it carries accountId (list), ids (delete) or a new entry
 * (type, content, contact, images). As a tile of the type grid it carries typeName, the two
 * drawable ids and whether the tile is selected.
 */
public class FeedbackBean implements Serializable {

    private String accountId;
    private List<String> ids;
    private String type;
    private String content;
    private String contact;
    private List<String> images;
    private String typeName;
    private int icon;
    private int iconSelected;
    private boolean selected;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(int iconSelected) {
        this.iconSelected = iconSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
