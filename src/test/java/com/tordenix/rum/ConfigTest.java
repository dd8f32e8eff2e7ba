package com.tordenix.rum;

import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.quarinia.haidaowang.R;
import com.tordenix.rum.android.sdk.config.ConfigManager;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.export2.HttpUtils;
import com.tordenix.rum.android.sdk.model.ConfigListener;
import com.tordenix.rum.android.sdk.model.RumConfig;
import com.tordenix.rum.android.sdk.network.IpCache;
import com.tordenix.rum.android.sdk.session.SessionManager;
import com.tordenix.rum.collector.Collector;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app starts the SDK, whose ConfigManager fetches, retries, saves and serves the config. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @ClassRule
    public static final CollectorRule COLLECTOR = new CollectorRule();

    /**
     * This is read when the test instance is built, which JUnit does after the class rule's
     * before() has started the collector, so the field is never null here.
     */
    private final Collector collector = COLLECTOR.collector;
    private final ConfigManager manager = ConfigManager.getInstance();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences the SDK saves its config in, named by the app key plus "_rum"; the
     * tests read and clear the "localConfig" entry here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(
            app.getString(R.string.rum_app_key) + "_rum", Context.MODE_PRIVATE);

    @After
    public void reset() {
        collector.code = ConfigManager.CODE_OK;
        collector.failNext = 0;
    }

    /** Waits until the answer to the app's start-up request is applied; returns the requests. */
    private int started() {
        // Both conditions are needed: the saved config can appear while OkHttp is still running
        // the call. The count returned may include requests made by earlier tests, because the
        // collector lives for the whole class.
        waitFor(() -> prefs.getString("localConfig", null) != null
                && HttpUtils.client.dispatcher().runningCallsCount() == 0);
        return collector.configRequests.size();
    }

    /** Waits until the collector has the requests and the last answer is handled. */
    private void answered(int requests) {
        // A matching count alone only means the request arrived; no running calls means its answer
        // has also been handled before the test goes on.
        waitFor(() -> collector.configRequests.size() == requests
                && HttpUtils.client.dispatcher().runningCallsCount() == 0);
    }

    /** The wait (ms) of the retry now scheduled on the main looper, or 0. */
    private static long retryWait() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // A zero Duration means nothing is scheduled. Otherwise the task time is on the uptime
        // clock, so subtracting the current uptime gives the delay still to wait: a task at 12000
        // ms with the clock at 10000 ms gives 2000.
        return next.isZero() ? 0 : next.toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void appStartFetchesConfigThenSavesAndServesIt() {
        int requests = started();
        JSONObject answer = collector.lastConfig;
        // The last request is the start-up one; its "ai" object carries the app's package name and
        // version.
        JSONObject appInfo = collector.configRequests.get(requests - 1).getJSONObject("ai");
        assertEquals(app.getPackageName(), appInfo.getString("ai"));
        assertEquals("1.0.0", appInfo.getString("av"));
        assertEquals(answer.getString("sessionId"), SessionManager.getSessionId());
        assertEquals(answer.getString("ip"), IpCache.ip);
        SdkContext sdk = SdkContext.Holder.getInstance();
        assertEquals(answer.getString("sessionId"), sdk.config.getSessionId());
        assertEquals("1.0.0", sdk.settings.get("appVersion"));
        Map<?, ?> trace = (Map<?, ?>) manager.getNetworkTraceConfig().get("networkTraceConfig");
        Map<?, ?> rule = (Map<?, ?>) ((List<?>) trace.get("uwl")).get(0);
        assertEquals("127.0.0.1", rule.get("r"));
        assertEquals("traceparent", ((Map<?, ?>) ((List<?>) rule.get("rhr")).get(0)).get("rhk"));

        // The test expects each getConfig call to be followed by one more config request, hence
        // the waits for one and then two more requests.
        assertEquals(answer.getString("sessionId"), manager.getConfig().getSessionId());
        answered(requests + 1);
        prefs.edit().clear().commit();
        // With the saved config cleared, getConfig still answers, but with no session id.
        assertNull(manager.getConfig().getSessionId());
        answered(requests + 2);
    }

    @Test
    public void listenersHearGoodCodesOnlyAndBadCodesAreRetried() {
        int requests = started();
        List<RumConfig> heard = new CopyOnWriteArrayList<>();
        ConfigListener listener = heard::add;
        manager.addListener(listener);
        manager.refresh();
        answered(requests + 1);
        // CODE_OK_ALT is also accepted as good, so the listener hears both answers and the second
        // carries the collector's latest session id.
        collector.code = ConfigManager.CODE_OK_ALT;
        manager.refresh();
        answered(requests + 2);
        assertEquals(2, heard.size());
        assertEquals(collector.lastConfig.getString("sessionId"), heard.get(1).getSessionId());

        String saved = prefs.getString("localConfig", null);
        // 40001 is neither good code: the test expects a retry scheduled after 2000 ms, the saved
        // config left as it was, and no listener call.
        collector.code = 40001;
        manager.refresh();
        answered(requests + 3);
        assertEquals(2000, retryWait());
        assertEquals(saved, prefs.getString("localConfig", null));
        assertEquals(2, heard.size());
        // The manager is a singleton, so the listener is removed before the next test can trigger
        // it.
        manager.removeListener(listener);
    }

    @Test
    public void errorsAreRetriedAfter2And4SecondsUpToThreeRequests() {
        int requests = started();
        // The next three requests fail. The expected waits are 2000 ms, then 4000 ms, and after
        // the third request no retry is scheduled at all.
        collector.failNext = 3;
        manager.refresh();
        answered(requests + 1);
        assertEquals(2000, retryWait());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answered(requests + 2);
        assertEquals(4000, retryWait());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        answered(requests + 3);
        assertEquals(0, retryWait());
    }
}
