package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Answer of getAppVersion. status "1" means a newer version exists, downloadable from url.
 */
public class AppVersionInfoBean implements Serializable {

    private String status;
    private String url;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
