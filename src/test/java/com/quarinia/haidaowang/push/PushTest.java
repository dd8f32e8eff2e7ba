/*
 * Tests push handling against the shared backend. In the first test a home screen on a vivo device
 * saves a push token and binds it to the stored phone, and UnBindPushService removes that binding.
 * The others set the manufacturer to OPPO, initialise MPPush, pass vendor messages straight to
 * handleVendorMessage, and read the notifications the shadow NotificationManager recorded. Before
 * each test, forgetAdapters clears the cached vendor adapter instances, so the manufacturer the
 * test sets decides which adapter is built, and it stores the phone that tokens are bound to.
 */
package com.quarinia.haidaowang.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.push.external.oppo.OppoPushManager;
import com.mpaas.push.external.oppo.OppoPushProxy;
import com.mpaas.push.external.vivo.PushProxy;
import com.mpaas.push.external.vivo.VivoPushManager;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.HomeActivity;
import com.quarinia.haidaowang.TestSupport;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.HashMap;
import java.util.Map;

/** The app's push services: the token bound to the account, messages shown, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    private static final String PHONE = "13800000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetAdapters() {
        // Static instances can outlive a test; clearing them keeps an adapter made for one
        // manufacturer from serving the next test.
        ReflectionHelpers.setStaticField(VivoPushManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(PushProxy.class, "instance", null);
        ReflectionHelpers.setStaticField(OppoPushManager.class, "instance", null);
        ReflectionHelpers.setStaticField(OppoPushProxy.class, "instance", null);
        // accountTel is the user id the token gets bound to, and the first test expects exactly
        // this phone back.
        BaseApplication.set("accountTel", PHONE);
    }

    @Test
    public void homeScreenStartsPushAndTheTokenIsBoundUntilUnbound() {
        // The manufacturer is set before the home screen is built, since push starts while that
        // screen is set up.
        ShadowBuild.setManufacturer("vivo");
        Robolectric.buildActivity(HomeActivity.class).setup();

        String token = BaseApplication.get("push_token", "");
        // The token is the package name with a prefix, for example regid-com.example.app for the
        // package com.example.app.
        assertEquals("regid-" + app.getPackageName(), token);
        assertEquals(PHONE, MPPush.getBoundUserId(token));

        // startCommand(0, 1) passes no flags and start id 1, and the unbinding is done by the time
        // it returns, so the binding is already gone on the next line.
        Robolectric.buildService(UnBindPushService.class).create().startCommand(0, 1);
        assertNull(MPPush.getBoundUserId(token));
    }

    @Test
    public void messageShowsNotificationThatOpensHomeWithItsUrl() {
        ShadowBuild.setManufacturer("OPPO");
        MPPush.init(app);
        // bData is JSON whose content field is itself a JSON string, hence the double escaping;
        // once parsed, content gives the body text and the url to open.
        Intent message = new Intent().putExtra("k", "m1").putExtra("bData",
                "{\"title\":\"Notice\",\"content\":\"{\\\"content\\\":\\\"Water off at 9\\\","
                        + "\\\"url\\\":\\\"/pages/news?id=7\\\"}\"}");
        assertTrue(MPPush.handleVendorMessage(app, message));

        Notification notification =
                shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Notice", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Water off at 9", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the PendingIntent, which is what a tap would
        // start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("/pages/news?id=7", tap.getStringExtra("url"));
        // Starting home with the tap intent must hand its url to the mini program SDK as the path
        // of the page it opens.
        Robolectric.buildActivity(HomeActivity.class, tap).setup();
        assertEquals("/pages/news?id=7", DCUniMPSDK.getInstance().getLastOpenConfiguration().path);
    }

    /** A message whose content is plain text or empty is shown as it is, with no page to open. */
    @Test
    public void plainTextOrEmptyMessageIsShownAsItIs() {
        ShadowBuild.setManufacturer("OPPO");
        MPPush.init(app);
        // m2's content is plain text instead of JSON, and m3 has no content at all; both must
        // still be handled and shown.
        assertTrue(MPPush.handleVendorMessage(app, new Intent().putExtra("k", "m2")
                .putExtra("bData", "{\"title\":\"Notice\",\"content\":\"Water off at 9\"}")));
        assertTrue(MPPush.handleVendorMessage(app, new Intent().putExtra("k", "m3")
                .putExtra("bData", "{\"title\":\"Empty\"}")));

        // Notifications are found by title, so their order in the list does not matter.
        Map<String, Notification> shown = new HashMap<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            shown.put(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString(), n);
        }
        assertEquals("Water off at 9", shown.get("Notice").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With no JSON content there is no url to pass on, so the tap intent carries none.
        assertNull(shadowOf(shown.get("Notice").contentIntent).getSavedIntent().getStringExtra("url"));
        assertTrue(shown.containsKey("Empty"));
    }
}
