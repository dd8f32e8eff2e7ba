/*
 * Checks the SDK's export side apart from the app: how RoutingSpanProcessor splits spans between
 * its named processors, what StdoutSpanExporter logs, ExportScheduler's periodic export and its
 * stop, HttpUtils' retried post and backoff, and how CustomOtlpHttpSpanExporter finds its sender
 * provider. The routing test builds its own tracer provider, and the post test starts its own
 * collector on 18088 and stops it in finally. The scheduler tests run in real time, sleeping the
 * test thread and checking spacing in milliseconds.
 */
package com.tordenix.rum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter;
import com.tordenix.rum.android.sdk.export.RoutingSpanProcessor;
import com.tordenix.rum.android.sdk.export2.ExportScheduler;
import com.tordenix.rum.android.sdk.export2.HttpUtils;
import com.tordenix.rum.android.sdk.export2.InMemorySpanExporter;
import com.tordenix.rum.android.sdk.export2.StdoutSpanExporter;
import com.tordenix.rum.android.sdk.export2.UploadSpanExporter;
import com.tordenix.rum.collector.Collector;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.exporter.internal.http.HttpSender;
import io.opentelemetry.exporter.internal.http.HttpSenderConfig;
import io.opentelemetry.exporter.internal.http.HttpSenderProvider;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Span routing, the stdout and in-memory exporters, the periodic export, the upload retry,
 * the sender provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void configSpansAreRoutedToConfigAndOthersToUpload() {
        // The exporter's spans are read and cleared through static methods, so spans left by
        // earlier tests are dropped first to keep the count exact.
        InMemorySpanExporter.clear();
        RoutingSpanProcessor routing = new RoutingSpanProcessor();
        routing.addProcessor(RoutingSpanProcessor.CONFIG_PROCESSOR_NAME,
                SimpleSpanProcessor.create(InMemorySpanExporter.create(null)));
        routing.addProcessor(RoutingSpanProcessor.UPLOAD_PROCESSOR_NAME,
                SimpleSpanProcessor.create(StdoutSpanExporter.create()));
        Tracer tracer = SdkTracerProvider.builder().addSpanProcessor(routing).build().get("test");
        // A span with the config span name is routed only to the config processor; the "tap" span
        // goes to the upload processor, which here is the stdout exporter.
        tracer.spanBuilder(RoutingSpanProcessor.ALR_CONFIG_SPAN_NAME).startSpan().end();
        tracer.spanBuilder("tap").setAttribute("action.name", "ok").startSpan()
                .addEvent("down", Attributes.builder().put("x", 1).build()).end();

        List<SpanData> kept = InMemorySpanExporter.getSpans();
        assertEquals(1, kept.size());
        assertEquals(RoutingSpanProcessor.ALR_CONFIG_SPAN_NAME, kept.get(0).getName());
        List<ShadowLog.LogItem> dumps = ShadowLog.getLogsForTag(StdoutSpanExporter.LOG_TAG);
        assertEquals(1, dumps.size());
        String dump = dumps.get(0).msg;
        // The dump ends its lines in "\r\n" and indents attributes and events by four spaces; the
        // dump is the failure message so a mismatch shows it.
        assertTrue(dump, dump.contains("Span tap\r\n") && dump.contains("    action.name: ok\r\n")
                && dump.contains("    down\r\n") && dump.contains("x: 1\r\n"));
    }

    @Test
    public void schedulerExportsEverySecondUntilStopped() throws Exception {
        List<Long> exports = new CopyOnWriteArrayList<>();
        // The exporter only records when each export happens and reports success, so the test
        // measures timing alone.
        ExportScheduler.startPeriodicExport(new InMemorySpanExporter() {
            @Override
            public CompletableResultCode export(Collection<SpanData> spans) {
                exports.add(System.currentTimeMillis());
                return CompletableResultCode.ofSuccess();
            }
        });
        long end = System.currentTimeMillis() + 5000;
        // This polls every 20 ms for up to 5 s until two exports have been made.
        while (exports.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        ExportScheduler.stop();
        int count = exports.size();
        // The 990 ms bound leaves 10 ms of slack below the one-second period.
        assertTrue(exports.get(1) - exports.get(0) >= 990);
        // Waiting 1200 ms, longer than one period, shows that no export ran after stop().
        Thread.sleep(1200);
        assertEquals(count, exports.size());
    }

    @Test
    public void stopEndsAnUploadRetryingAgainstADownCollector() throws Exception {
        // Nothing in these tests listens on 18089, so the upload keeps failing and retrying;
        // stop() must still let the scheduler terminate within 3 s.
        ExportScheduler.startPeriodicExport(new UploadSpanExporter("http://127.0.0.1:18089/upload"));
        Thread.sleep(300);
        ExportScheduler.stop();
        assertTrue(ExportScheduler.scheduler.awaitTermination(3, TimeUnit.SECONDS));
    }

    /** The one sender provider, listed in META-INF/services. */
    public static class OneSenderProvider implements HttpSenderProvider {
        @Override
        public HttpSender createSender(HttpSenderConfig config) {
            return null;
        }
    }

    @Test
    public void theOnlySenderProviderIsFoundBelowApi24() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to M, API 23, below 24; the finally block restores it because the static
        // field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            assertSame(OneSenderProvider.class,
                    CustomOtlpHttpSpanExporter.findSenderProvider().getClass());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void postWithRetryWaitsABackoffAndRetriesUntilTheCollectorTakesIt() throws Exception {
        // Port 18088 keeps this collector apart from the 18087 one that the class rules run.
        Collector collector = Collector.start(18088);
        try {
            // Only the first request fails, so the post succeeds on the second after at least the
            // one-second first backoff, and the collector sees exactly two requests.
            collector.failNext = 1;
            JSONObject app = new JSONObject();
            app.put("ai", "app");
            JSONObject body = new JSONObject();
            body.put("ai", app);
            body.put("di", new JSONObject());
            long start = System.currentTimeMillis();
            assertTrue(HttpUtils.postJsonWithRetry("http://127.0.0.1:18088/config", null, body));
            assertTrue(System.currentTimeMillis() - start >= 1000);
            assertEquals(2, collector.configRequests.size());
        } finally {
            collector.stop();
        }
    }

    @Test
    public void backoffDoublesFromOneSecondWithAtMostAFifthMore() {
        for (int attempts = 0; attempts < 7; attempts++) {
            // The base doubles from one second: attempts 0 gives 1000, 3 gives 8000, 6 gives
            // 64000. The backoff must lie between the base and a fifth more, e.g. 8000 to 9600 for
            // attempt 3.
            long base = 1000L << attempts;
            long backoff = HttpUtils.computeBackoffMillis(attempts);
            assertTrue(backoff >= base && backoff <= base * 6 / 5);
        }
    }
}
