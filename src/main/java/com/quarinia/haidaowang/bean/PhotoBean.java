package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Answer of the file upload (file/uploadOss). Unlike BaseBean, its message field is named msg.
 */
public class PhotoBean implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The stored file; url is where it can be loaded from.
     */
    public static class DataBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
