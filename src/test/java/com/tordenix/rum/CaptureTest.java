/*
 * Tests the capture SDK's reports by reading the spans that CollectorRule gathers, with the
 * backend also running for the class. The first test builds the home screen in the foreground,
 * finds the TabFragment view span, and then moves the app to the background for 11 seconds of
 * looper time and back. It expects one cold start followed by one warm start since the test began.
 * The second puts a recording handler in place, installs a new crash service over it, and sends
 * one exception through the default handler. It checks that the exception is reported as a span
 * and then passed on to the recorder, and that uninstalling restores the recorder.
 */
package com.tordenix.rum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;
import com.quarinia.haidaowang.HomeActivity;
import com.quarinia.haidaowang.TestSupport;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.crash.CaptureCrashService;
import com.tordenix.rum.android.sdk.model.CaptureConfig;
import com.tordenix.rum.capture.core.application.AppStartCounter;
import com.tordenix.rum.capture.javacrash.CaptureJavaCrashPipeline;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** Fragment views with load times, the app's cold and warm starts, Java crashes. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @ClassRule
    public static final CollectorRule COLLECTOR = new CollectorRule();

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /** Makes the app's process foreground, or not, as the SDK reads it. */
    private static void foreground(boolean foreground) {
        // The process list is replaced on each call, leaving one entry, this pid, at the given
        // importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(Collections.singletonList(process));
    }

    @Test
    public void fragmentViewsAndTheAppsStartsAreReportedWithTheirTimes() {
        // Wall-clock milliseconds times one million are compared with each span's start, so 1,000
        // ms becomes 1,000,000,000, and app_start spans from before this test are filtered out.
        long since = System.currentTimeMillis() * 1000000L;
        // nanoTime serves only to measure elapsed time, which bounds the warm start duration
        // below.
        long began = System.nanoTime();
        // The application start time is already recorded before any test code runs.
        assertTrue(AppStartCounter.Companion.getInstance().getApplicationStartTime() > 0);
        foreground(true);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class)
                .setup().pause();
        JSONObject view = COLLECTOR.span("view", "view.name", "TabFragment");
        assertEquals("fragment", view.get("view.type"));
        assertTrue(view.getString("view.id").startsWith("TabFragment_fragment_"));
        assertTrue(view.containsKey("view.load_time") && view.getLongValue("view.load_time") >= 0);

        // Ten seconds in the background, then a return to the app.
        foreground(false);
        home.stop();
        // Eleven seconds of looper time covers the ten seconds in the background while the real
        // clock barely moves.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        foreground(true);
        home.restart().resume();
        assertTrue(COLLECTOR.span("app_start", "app_start.type", "cold")
                .getLongValue("app_start.duration") > 0);
        long warm = COLLECTOR.span("app_start", "app_start.type", "warm").getLongValue("app_start.duration");
        // The warm duration cannot exceed the real time the test has taken, converted from
        // nanoseconds to milliseconds: 2,500,000,000 ns gives a 2,500 ms cap.
        assertTrue(warm >= 0 && warm <= (System.nanoTime() - began) / 1000000L);
        // Only starts from this test count, and they must be cold then warm with no other start in
        // between.
        assertEquals(Arrays.asList("cold", "warm"), COLLECTOR.collector.spans.stream()
                .filter(s -> "app_start".equals(s.getString("name")) && s.getLongValue("start") >= since)
                .map(s -> s.getJSONObject("attributes").getString("app_start.type"))
                .collect(Collectors.toList()));
    }

    @Test
    public void uncaughtExceptionIsReportedThenThePreviousHandlerRuns() {
        // The SDK is set up with the application, so its pipeline is already the default handler
        // here.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CaptureJavaCrashPipeline);
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler recorder = (thread, e) -> previous.add(e);
        // The recorder takes the crash instead of the real handler, and finally puts the original
        // back whatever fails.
        Thread.setDefaultUncaughtExceptionHandler(recorder);
        try {
            // The new service is installed on top of the recorder, so the recorder is the handler
            // it passes crashes on to.
            CaptureCrashService service = CaptureCrashService.create(SdkContext.Holder.getInstance(), null);
            service.install(new CaptureConfig());
            IllegalStateException crash = new IllegalStateException("boom");
            // The exception is handed to the handler directly instead of being thrown on a thread,
            // so the report and the hand-off both happen before the next line.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), previous);
            JSONObject span = COLLECTOR.span("crash", "crash.message", "boom");
            assertEquals("java.lang.IllegalStateException", span.get("crash.name"));
            // The stack is taken where crash was created, inside this test class.
            assertTrue(span.getString("crash.stack").contains("at com.tordenix.rum.CaptureTest."));
            service.uninstall(new CaptureConfig());
            // Uninstalling must restore the handler that was the default at install time, not
            // leave none.
            assertSame(recorder, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
