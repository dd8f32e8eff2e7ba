package com.tordenix.rum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J34 and J35: fragment views with load times, the app's start time, Java crashes. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @ClassRule
    public static final CollectorRule COLLECTOR = new CollectorRule();

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    @Test
    public void fragmentViewsOfAFragmentActivityAreReportedWithLoadTimes() {
        assertTrue(AppStartCounter.Companion.getInstance().getApplicationStartTime() > 0);
        Robolectric.buildActivity(HomeActivity.class).setup().pause();
        JSONObject view = COLLECTOR.span("view", "view.name", "TabFragment");
        assertEquals("fragment", view.get("view.type"));
        assertTrue(view.getString("view.id").startsWith("TabFragment_fragment_"));
        assertTrue(view.containsKey("view.load_time") && view.getLongValue("view.load_time") >= 0);
    }

    @Test
    public void uncaughtExceptionIsReportedThenThePreviousHandlerRuns() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed instanceof CaptureJavaCrashPipeline);
        List<Throwable> previous = new ArrayList<>();
        Thread.UncaughtExceptionHandler recorder = (thread, e) -> previous.add(e);
        Thread.setDefaultUncaughtExceptionHandler(recorder);
        try {
            CaptureCrashService service = CaptureCrashService.create(SdkContext.Holder.getInstance(), null);
            service.install(new CaptureConfig());
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(Collections.singletonList(crash), previous);
            JSONObject span = COLLECTOR.span("crash", "crash.message", "boom");
            assertEquals("java.lang.IllegalStateException", span.get("crash.name"));
            assertTrue(span.getString("crash.stack").contains("at com.tordenix.rum.CaptureTest."));
            service.uninstall(new CaptureConfig());
            assertSame(recorder, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
