package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Request body for the version endpoints: the app (or mini program) name and the version the
 * device has.
 */
public class AppVersionBean implements Serializable {

    private String versionNo;
    private String name;

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
