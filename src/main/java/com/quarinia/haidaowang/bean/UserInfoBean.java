/*
 * Holds account, token and organisation strings, an expiry count and a list of MicroListBean
 * entries as plain properties. Both classes are Serializable, so an instance can be passed whole
 * through an Intent or a Bundle. Neither class validates anything: every field starts as null or
 * 0, and every setter stores exactly what it is given. The toString of each class writes out every
 * one of its fields, including the nested list.
 */
package com.quarinia.haidaowang.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    private String access_token;
    private String accountId;
    private String smcClientCode;
    private String telPhone;
    private String accountTel;
    private String accountName;
    private String systemOrganizationCode;
    /**
     * Stored as a String rather than a boolean, so callers compare text values instead of testing
     * a flag.
     */
    private String isFirstLogin;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int expires_in;
    /**
     * Serializing the bean also serializes this list, so it must be a Serializable List
     * implementation holding serializable items.
     */
    private List<MicroListBean> microList;


    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public String getAccountTel() {
        return accountTel;
    }

    public void setAccountTel(String accountTel) {
        this.accountTel = accountTel;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSmcClientCode() {
        return smcClientCode;
    }

    public void setSmcClientCode(String smcClientCode) {
        this.smcClientCode = smcClientCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to zero; the two cases
     * cannot be told apart.
     */
    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getSystemOrganizationCode() {
        return systemOrganizationCode;
    }

    public void setSystemOrganizationCode(String systemOrganizationCode) {
        this.systemOrganizationCode = systemOrganizationCode;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this bean.
     */
    public List<MicroListBean> getMicroList() {
        return microList;
    }

    public void setMicroList(List<MicroListBean> microList) {
        this.microList = microList;
    }

    @Override
    public String toString() {
        // A null list or null string field is printed as the text null rather than being skipped.
        return "UserInfoBean{" +
                "access_token='" + access_token + '\'' +
                ", accountId='" + accountId + '\'' +
                ", smcClientCode='" + smcClientCode + '\'' +
                ", telPhone='" + telPhone + '\'' +
                ", accountTel='" + accountTel + '\'' +
                ", isFirstLogin='" + isFirstLogin + '\'' +
                ", accountName='" + accountName + '\'' +
                ", expires_in=" + expires_in +
                ", systemOrganizationCode='" + systemOrganizationCode + '\'' +
                ", microList=" + microList +
                '}';
    }

    /**
     * Static so it can be created without an outer UserInfoBean. Serializable like its outer
     * class, so a bean with a micro list can go into an Intent extra.
     */
    public static class MicroListBean implements Serializable {

        private String id;
        private String name;
        private String content;
        private String iconUrl;
        private String backImage;
        private String borderImage;
        /**
         * Free-form strings; this class checks no allowed values for either field.
         */
        private String type;
        private String insideType;
        private String h5Url;
        private String wxAppid;
        private String wxUrl;
        private String wxGhId;
        private String wxHdAppid;
        private String uniappAppid;
        /**
         * The five Object-typed fields hold whatever value was set. For the bean to serialize,
         * each value must itself be Serializable or null.
         */
        private Object uniappUrl;
        private Object createTime;
        private Object creator;
        private Object lastTime;
        private Object lastEditor;


        @Override
        public String toString() {
            // Object fields are printed through their own toString without quotes, unlike the
            // quoted String fields.
            return "MicroListBean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", content='" + content + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", backImage='" + backImage + '\'' +
                    ", borderImage='" + borderImage + '\'' +
                    ", type='" + type + '\'' +
                    ", insideType='" + insideType + '\'' +
                    ", h5Url='" + h5Url + '\'' +
                    ", wxAppid='" + wxAppid + '\'' +
                    ", wxUrl='" + wxUrl + '\'' +
                    ", wxGhId='" + wxGhId + '\'' +
                    ", wxHdAppid='" + wxHdAppid + '\'' +
                    ", uniappAppid='" + uniappAppid + '\'' +
                    ", uniappUrl=" + uniappUrl +
                    ", createTime=" + createTime +
                    ", creator=" + creator +
                    ", lastTime=" + lastTime +
                    ", lastEditor=" + lastEditor +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getBorderImage() {
            return borderImage;
        }

        public String getWxGhId() {
            return wxGhId;
        }

        public void setWxGhId(String wxGhId) {
            this.wxGhId = wxGhId;
        }

        public void setBorderImage(String borderImage) {
            this.borderImage = borderImage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getBackImage() {
            return backImage;
        }

        public void setBackImage(String backImage) {
            this.backImage = backImage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInsideType() {
            return insideType;
        }

        public void setInsideType(String insideType) {
            this.insideType = insideType;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getWxAppid() {
            return wxAppid;
        }

        public void setWxAppid(String wxAppid) {
            this.wxAppid = wxAppid;
        }

        public String getWxUrl() {
            return wxUrl;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }

        public String getWxHdAppid() {
            return wxHdAppid;
        }

        public void setWxHdAppid(String wxHdAppid) {
            this.wxHdAppid = wxHdAppid;
        }

        public String getUniappAppid() {
            return uniappAppid;
        }

        public void setUniappAppid(String uniappAppid) {
            this.uniappAppid = uniappAppid;
        }

        /**
         * Returns Object, so callers must cast it to the runtime type that was stored.
         */
        public Object getUniappUrl() {
            return uniappUrl;
        }

        public void setUniappUrl(Object uniappUrl) {
            this.uniappUrl = uniappUrl;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getLastTime() {
            return lastTime;
        }

        public void setLastTime(Object lastTime) {
            this.lastTime = lastTime;
        }

        public Object getLastEditor() {
            return lastEditor;
        }

        public void setLastEditor(Object lastEditor) {
            this.lastEditor = lastEditor;
        }
    }
}
