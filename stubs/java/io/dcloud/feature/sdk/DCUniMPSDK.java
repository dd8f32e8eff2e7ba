// Stand-in for the mini-program SDK's entry point (outside SDK, not served by a registry here).
// No mini-program engine runs here: the members the app calls record what they are given, the
// package release copies the file into a run folder, and opening fires an "opened" event.
package io.dcloud.feature.sdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.util.ReflectUtils;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

/**
 * Single access point to the mini-program runtime; obtain it with {@link #getInstance()}.
 */
public class DCUniMPSDK {

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private DCSDKInitConfig initConfig;
    private IOnUniMPEventCallBack eventCallBack;
    private String lastOpenedAppid;
    private UniMPOpenConfiguration lastOpenConfiguration;

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the start-up options.
     */
    public void initialize(Context context, DCSDKInitConfig config) {
        initConfig = config;
    }

    /**
     * Would be told when a mini-program closes; none runs here, so the listener is not kept.
     */
    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /**
     * Copies the mini-program package at wgtPath to &lt;filesDir&gt;/unimp/&lt;appid&gt;/www.wgt
     * of the application, then calls back with (1, run path) or, when the package is missing or
     * cannot be copied, (-1, message).
     */
    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ICallBack callBack) {
        File source = new File(wgtPath);
        if (!source.isFile()) {
            callBack.onCallBack(-1, "wgt file not found: " + wgtPath);
            return;
        }
        File runDir = new File(ReflectUtils.getApplicationContext().getFilesDir(), "unimp/" + appid);
        File target = new File(runDir, "www.wgt");
        try {
            runDir.mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            callBack.onCallBack(-1, e.getMessage());
            return;
        }
        callBack.onCallBack(1, target.getAbsolutePath());
    }

    /**
     * Records the mini-program to open and tells the event listener, if one is set, with the
     * event "opened".
     */
    public void openUniMP(Context context, String appid, UniMPOpenConfiguration configuration)
            throws Exception {
        lastOpenedAppid = appid;
        lastOpenConfiguration = configuration;
        if (eventCallBack != null) {
            eventCallBack.onUniMPEventReceive(appid, "opened", null, null);
        }
    }

    /**
     * Options passed to the last {@link #initialize} call, or null.
     */
    public DCSDKInitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * Id of the last mini-program opened, or null.
     */
    public String getLastOpenedAppid() {
        return lastOpenedAppid;
    }

    /**
     * Options of the last mini-program opened, or null.
     */
    public UniMPOpenConfiguration getLastOpenConfiguration() {
        return lastOpenConfiguration;
    }
}
