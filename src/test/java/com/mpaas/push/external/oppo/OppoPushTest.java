/*
 * Robolectric tests of the OPPO push adapter. They cover registration with the manifest's
 * credentials, notification channels and the oversea type, a retry after a failed registration,
 * and which intents make a message. A last test loads the adapter through a class loader without
 * the newer SDK to check that the older one registers. Before each test the cached OppoPushManager
 * and OppoPushProxy are dropped, the device is made an OPPO one and an account number is stored.
 */
package com.mpaas.push.external.oppo;

import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.RegisterInfo;
import com.alipay.pushsdk.data.PushOsType;
import com.quarinia.haidaowang.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/** This package's adapter: registration, retries, channels, messages, region, the older SDK. */
@RunWith(RobolectricTestRunner.class)
public class OppoPushTest {

    /** The token the newer SDK stand-in gives for the manifest's app key. */
    private static final String MANIFEST_TOKEN = "msp-__PUSH_APP_KEY__";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetProxy() {
        // Both singletons are cleared, since the proxy and the manager each keep registration
        // state between tests.
        ReflectionHelpers.setStaticField(OppoPushManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OppoPushProxy.class, "instance", null);
        ShadowBuild.setManufacturer("OPPO");
        BaseApplication.set("accountTel", "13800000001");
    }

    private String token() {
        return BaseApplication.get("push_token", "");
    }

    @Test
    public void registersOnceWithManifestCredentialsChannelsAndOverseaType() {
        RegisterInfo info = new RegisterInfo();
        info.setOppoOversea(true);
        info.getPushRegisterInfos().put(2, new OppoRegisterInfo(true,
                Collections.singletonList(new OppoRegisterChannel("news", "News", "Pushed news"))));
        OppoPushProxy proxy = OppoPushProxy.getInstance(app);
        proxy.init(info);
        // The token follows from the manifest's app key, not from the RegisterInfo.
        assertEquals(MANIFEST_TOKEN, token());
        // Setting the oversea flag selects the OPPO_OVER_SEA type.
        assertEquals(PushOsType.OPPO_OVER_SEA, proxy.getType());
        // Each OppoRegisterChannel becomes a notification channel with the given id and name.
        assertEquals("News", app.getSystemService(NotificationManager.class)
                .getNotificationChannel("news").getName().toString());

        // A second init with other credentials leaves the token as it was, so registration happens
        // once per proxy.
        info.setOppo_appKey("other");
        info.setOppo_app_secret("other");
        proxy.init(info);
        assertEquals(MANIFEST_TOKEN, token());
    }

    @Test
    public void failedRegistrationIsRetried() {
        // A 1 ms retry delay keeps the wait short. The empty key and secret make the first attempt
        // fail, and the retry still ends with the manifest token.
        ReflectionHelpers.setField(OppoPushManager.getInstance(app), "retryDelayMs", 1);
        RegisterInfo info = new RegisterInfo();
        info.setOppo_appKey("");
        info.setOppo_app_secret("");
        OppoPushProxy.getInstance(app).init(info);
        waitFor(() -> !token().isEmpty());
        assertEquals(MANIFEST_TOKEN, token());
    }

    @Test
    public void messageNeedsPayloadAndKey() {
        OppoPushProxy proxy = OppoPushProxy.getInstance(app);
        // A message needs both the "bData" payload and the "k" key. Either one alone, or a null
        // intent, gives null.
        assertNull(proxy.processMessage(new Intent().putExtra("bData", "{}")));
        assertNull(proxy.processMessage(new Intent().putExtra("k", "m1")));
        assertNull(proxy.processMessage(null));
    }

    @Test
    public void olderSdkRegistersWhenTheNewerSdkIsMissing() throws Exception {
        ClassLoader parent = getClass().getClassLoader();
        // Loads this adapter tree afresh, without the newer SDK's classes.
        ClassLoader withoutNewerSdk = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("com.heytap.msp.")) {
                    throw new ClassNotFoundException(name);
                }
                if (!name.startsWith("com.mpaas.push.external.oppo.")) {
                    return super.loadClass(name, resolve);
                }
                // The lock and findLoadedClass make each adapter class defined once per loader,
                // because defining a name twice in one loader throws a LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> type = findLoadedClass(name);
                    if (type == null) {
                        try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] code = in.readAllBytes();
                            // Defining the class in this loader makes its references resolve
                            // through it too, so the adapter meets the refused newer SDK.
                            type = defineClass(name, code, 0, code.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return type;
                }
            }
        };
        // The types come from another loader and differ from the test's own OppoPushProxy, so
        // getInstance and the no-argument init are called by reflection. The older SDK gives a
        // token prefixed "mcs-".
        Class<?> proxy = withoutNewerSdk.loadClass(OppoPushProxy.class.getName());
        proxy.getMethod("init").invoke(proxy.getMethod("getInstance", Context.class).invoke(null, app));
        assertEquals("mcs-__PUSH_APP_KEY__", token());
    }
}
