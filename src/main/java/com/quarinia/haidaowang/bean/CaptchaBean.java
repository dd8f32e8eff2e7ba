/*
 * Holds an account mode and a phone number as a Serializable bean, so the whole object can be
 * placed in an Intent extra or a Bundle.
 */
package com.quarinia.haidaowang.bean;

import java.io.Serializable;

public class CaptchaBean implements Serializable {

    private String accountMode;
    private String accountTel;

    public String getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(String accountMode) {
        this.accountMode = accountMode;
    }

    public String getAccountTel() {
        return accountTel;
    }

    public void setAccountTel(String accountTel) {
        this.accountTel = accountTel;
    }
}
