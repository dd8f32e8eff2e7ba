// Stand-in for the push SDK's registration options (outside SDK, not served by a registry here):
// the values the phone-maker adapters read, with setters to give them.
package com.alipay.pushsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of a push registration: per-maker entries by key and the credentials the app passes.
 */
public class RegisterInfo {

    private final Map<Integer, Object> pushRegisterInfos = new HashMap<>();
    private boolean allowHmsUnsafeRegister;
    private String oppo_appKey;
    private String oppo_app_secret;
    private boolean oppoOversea;

    public Map<Integer, Object> getPushRegisterInfos() {
        return pushRegisterInfos;
    }

    public boolean isAllowHmsUnsafeRegister() {
        return allowHmsUnsafeRegister;
    }

    public void setAllowHmsUnsafeRegister(boolean allowHmsUnsafeRegister) {
        this.allowHmsUnsafeRegister = allowHmsUnsafeRegister;
    }

    public String getOppo_appKey() {
        return oppo_appKey;
    }

    public void setOppo_appKey(String oppo_appKey) {
        this.oppo_appKey = oppo_appKey;
    }

    public String getOppo_app_secret() {
        return oppo_app_secret;
    }

    public void setOppo_app_secret(String oppo_app_secret) {
        this.oppo_app_secret = oppo_app_secret;
    }

    public boolean isOppoOversea() {
        return oppoOversea;
    }

    public void setOppoOversea(boolean oppoOversea) {
        this.oppoOversea = oppoOversea;
    }
}
