/*
 * Drives the app's own screens under Robolectric and checks that their user actions become spans
 * in the collector that CollectorRule runs for the class. The steps are the login dialog, the
 * agreement link and the page it opens, the settings button of MainActivity's location dialog, and
 * the captcha request, answered by the backend that BACKEND runs. Spans are found by one attribute
 * through CollectorRule.span, which flushes the SDK while it waits. The webview span count and a
 * log tag check that the agreement page was reported once.
 */
package com.tordenix.rum;

import static com.quarinia.haidaowang.TestSupport.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quarinia.haidaowang.LoginActivity;
import com.quarinia.haidaowang.MainActivity;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.TestSupport;
import com.quarinia.haidaowang.WebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's clicks, dialog buttons, OkHttp calls and page loads reach the collector. */
@RunWith(RobolectricTestRunner.class)
public class TrackInstrumentTest {

    @ClassRule
    public static final CollectorRule COLLECTOR = new CollectorRule();

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    @Test
    public void clicksDialogButtonsCallsAndPageLoadsAreReported() {
        // The start time in milliseconds times 1,000,000 is in nanoseconds, the unit of the spans'
        // "start", so the count below skips webview spans from before this test.
        long since = System.currentTimeMillis() * 1000000L;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen opens with a dialog, closed here with its done button before the screen
        // is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // A click on the agreement link, which opens the agreement page; the page loads, with the
        // client callbacks a real load makes.
        TextView provision = login.findViewById(R.id.content_provision);
        ((Spanned) provision.getText()).getSpans(0, provision.length(), ClickableSpan.class)[0]
                .onClick(provision);
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(login).getNextStartedActivity()).create();
        // Robolectric loads nothing, so the client callbacks of a successful load are played
        // before the activity is started and shown.
        shadowOf((WebView) page.get().findViewById(R.id.webview))
                .performSuccessfulPageLoadClientCallbacks();
        page.start().resume().visible();
        // This runs the main-looper work posted by the click and the page load before the next
        // screen is built.
        ShadowLooper.idleMainLooper();
        // The settings button of the dialog MainActivity shows while location is off.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        ShadowLooper.idleMainLooper();
        // The captcha request of the login screen.
        ((TextView) login.findViewById(R.id.tel)).setText("13800000001");
        pause();
        login.findViewById(R.id.send_captcha).performClick();

        assertEquals("click", COLLECTOR.span("action", "action.name", "content_provision")
                .get("action.type"));
        // BUTTON_POSITIVE is -1, so the settings button's action is named "button -1" and typed
        // "dialog".
        assertEquals("dialog", COLLECTOR.span("action", "action.name", "button -1")
                .get("action.type"));
        assertEquals(200, COLLECTOR.span("resource", "http.url",
                "http://127.0.0.1:18086/account/account/sendCaptcha").get("http.status_code"));
        // The agreement page is reported under the URL the link opened, not the local one.
        assertNotNull(COLLECTOR.span("webview", "webview.url",
                "http://203.0.113.10/useragreement.html"));
        // The page was loaded once, and reported once: its client heard it complete once.
        assertEquals(1, COLLECTOR.collector.spans.stream()
                .filter(s -> "webview".equals(s.getString("name")) && s.getLongValue("start") >= since)
                .count());
        // Exactly one log line under this tag begins with "100", matching the single load the
        // page's client heard.
        assertEquals(1, ShadowLog.getLogsForTag("-----view-----").stream()
                .filter(log -> log.msg.startsWith("100")).count());
    }
}
