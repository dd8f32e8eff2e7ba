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

    public String getAccountEmail() {
        return accountEmail;
    }

    public String getAccountTel() {
        return accountTel;
    }

    public String getGender() {
        return gender;
    }

    public String getAccountHeadpic() {
        return accountHeadpic;
    }

    public String getCreateTime() {
        return createTime;
    }
}
