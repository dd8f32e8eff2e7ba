package com.quarinia.haidaowang.bean;

import java.io.Serializable;

/**
 * Raw answer of verifyToken; only code is read (200 means the token is still valid).
 */
public class VerifyTokenBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }
}
