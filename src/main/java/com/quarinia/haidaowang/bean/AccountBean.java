/*
 * Holds the fields that are sent as request JSON. Each setter writes one field, and token is the
 * only field that also has a getter, so the app never reads the other fields back from this
 * object. Because it is Serializable, a filled instance can also be put in an Intent or a Bundle.
 */
package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Request body for the account endpoints (login, user info, password, news list). Each caller
 * sets only the fields its endpoint needs; unset fields stay null and Gson leaves them out.
 */
public class AccountBean implements Serializable {

    private String telPhone;
    private String captcha;
    private String loginType;
    private String userName;
    private String passWord;
    private String accountId;
    private String nickName;
    private String accountEmail;
    private String gender;
    private String headPic;
    private String token;
    private String userId;
    private String authCode;

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    /**
     * The only field read back, so a token that was set or deserialized into this bean can be
     * taken out again.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
