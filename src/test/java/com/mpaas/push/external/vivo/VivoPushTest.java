/*
 * Checks that the push adapter, started through PushProxy.init, saves the older push SDK's
 * registration id as the push_token preference on a phone made by vivo, and saves no token on a
 * phone of another maker. Before each test the static VivoPushManager and PushProxy instances are
 * cleared, so no test reuses what an earlier one built. The maker set through ShadowBuild decides
 * which path runs.
 */
package com.mpaas.push.external.vivo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.quarinia.haidaowang.BaseApplication;
import com.vivo.push.PushClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * This package's adapter (the newer SDK's path runs from the home screen in PushTest): the older
 * SDK's path, and a phone of another maker.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A client of the older SDK: public no-argument initialize and getRegId. */
    static class OlderSdkClient extends PushClient {
        OlderSdkClient(Context context) {
            super(context);
        }

        public void initialize() {
        }

        public String getRegId() {
            return "older-regid";
        }
    }

    @Before
    public void forgetProxy() {
        // Without this reset, a manager or proxy built in an earlier test would be used again,
        // together with its client.
        ReflectionHelpers.setStaticField(VivoPushManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PushProxy.class, "instance", null);
        BaseApplication.set("accountTel", "13800000001");
    }

    @Test
    public void olderSdkPathReportsRegistrationIdAsToken() {
        ShadowBuild.setManufacturer("vivo");
        // Swaps the manager's client for the older-SDK subclass, so init finds its public
        // no-argument initialize and getRegId and reports older-regid.
        ReflectionHelpers.setField(VivoPushManager.getInstance(app), "mVivoPushClient", new OlderSdkClient(app));
        PushProxy.get(app).init();
        assertEquals("older-regid", BaseApplication.get("push_token", ""));
    }

    @Test
    public void phoneOfAnotherMakerGetsNoToken() {
        ShadowBuild.setManufacturer("Google");
        PushProxy.get(app).init();
        assertEquals("", BaseApplication.get("push_token", ""));
    }
}
