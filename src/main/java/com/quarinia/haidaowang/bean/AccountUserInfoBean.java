package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * The user's profile as returned by getUserInfo. createTime is the server's date text, parsed
 * with GCTools.getTime for display.
 */
public class AccountUserInfoBean implements Serializable {

    private String nickName;
    private String accountEmail;
    private String accountTel;
    private String gender;
    private String accountHeadpic;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getAccountTel() {
        return accountTel;
    }

    public void setAccountTel(String accountTel) {
        this.accountTel = accountTel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAccountHeadpic() {
        return accountHeadpic;
    }

    public void setAccountHeadpic(String accountHeadpic) {
        this.accountHeadpic = accountHeadpic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
