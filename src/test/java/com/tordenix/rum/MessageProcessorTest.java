/*
 * Feeds H5 bridge messages to MessageProcessor and checks which EventSink methods they reach and
 * which lines it logs under its TAG. The first and third tests build the processor directly with a
 * recording proxy sink and a chosen executor: queued::add holds the work until the test runs the
 * list, while Runnable::run runs it at once. The second test goes through the JavascriptInterface
 * that WebViewActivity's WebView registers, and waits for the resulting spans in the class-rule
 * collector through CollectorRule.span, which flushes the SDK while it waits.
 */
package com.tordenix.rum;

import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.WebViewActivity;
import com.tordenix.rum.android.sdk.bridge.BridgeListener;
import com.tordenix.rum.android.sdk.bridge.EventSink;
import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.tordenix.rum.android.sdk.webview.MessageProcessor;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * H5 bridge messages of the app's WebViews are parsed on the executor and go to the EventSink
 * by event_type.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageProcessorTest {

    @ClassRule
    public static final CollectorRule COLLECTOR = new CollectorRule();

    private final List<String> received = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();

    /** A sink that records "method view-id" per event. */
    private final EventSink sink = (EventSink) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{EventSink.class},
            (proxy, method, args) -> received.add(method.getName() + " " + ((Map<?, ?>) args[1]).get("id")));

    private static List<String> logs() {
        return ShadowLog.getLogsForTag(MessageProcessor.TAG).stream().map(log -> log.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void eachEventGoesToTheSinkByTypeOnTheExecutor() {
        // With queued::add as executor, no parsing or dispatch happens until the test runs the
        // queued work itself.
        MessageProcessor processor = new MessageProcessor(sink, queued::add, "page");
        processor.onEvent("{\"view\":{\"id\":\"v1\"},\"events\":[{\"event_type\":\"action\"},"
                + "{\"event_type\":\"view\"},{\"event_type\":\"resource\"},{\"event_type\":\"longtask\"},"
                + "{\"event_type\":\"exception\"},{\"event_type\":\"click\"}]}");
        // Nothing reaches the sink before the queue runs, which shows that all the work is done on
        // the executor.
        assertTrue(received.isEmpty());
        queued.forEach(Runnable::run);
        // The five supported types reach their sink methods in message order; "click" reaches none
        // and is only logged with the identity "page".
        assertEquals(Arrays.asList("onAction v1", "onView v1", "onResource v1", "onLongTask v1",
                "onException v1"), received);
        assertTrue(logs().contains("<processEventByType> the event type is not supported. "
                + "event_type: click, identity: page"));
    }

    @Test
    public void aPageOfWebViewActivitySendsItsEventsThroughTheBridgeToTheCollector() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:18086/h5.html")).setup().get();
        // This is the object the activity registered with the WebView under the bridge name, which
        // is what page scripts would call.
        BridgeListener bridge = (BridgeListener) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface(TrackInstrument.BRIDGE_NAME);
        bridge.onEvent("{\"view\":{\"id\":\"h5\"},\"events\":[{\"event_type\":\"action\","
                + "\"action_type\":\"tap\"},{\"event_type\":\"resource\",\"duration\":12}]}");
        bridge.onEvent("{\"view\":{\"id\":\"h5\"},\"events\":[{\"event_type\":\"click\"}]}");
        // The log line for the unsupported click shows that the second message has been processed.
        waitFor(() -> logs().stream().anyMatch(log -> log.startsWith(
                "<processEventByType> the event type is not supported. event_type: click")));
        assertEquals("tap", COLLECTOR.span("action", "view.id", "h5").get("action_type"));
        assertEquals(12, COLLECTOR.span("resource", "view.id", "h5").getIntValue("duration"));
        // Only the action and the resource become spans for view "h5"; the click adds none, so the
        // count is exactly two.
        assertEquals(2, COLLECTOR.collector.spans.stream()
                .filter(span -> "h5".equals(span.getJSONObject("attributes").get("view.id"))).count());
    }

    @Test
    public void badMessagesAreDroppedWithTheirLogLines() {
        // Runnable::run processes each message on the test thread, so the logs are complete when
        // the loop ends.
        MessageProcessor processor = new MessageProcessor(sink, Runnable::run, "page");
        // The six messages are, in turn, empty, not parsable, JSON null, without events, without a
        // view, and with an event lacking event_type.
        for (String message : new String[]{"", "{events", "null", "{\"view\":{\"id\":\"v1\"}}",
                "{\"events\":[{\"event_type\":\"view\"}]}", "{\"view\":{\"id\":\"v1\"},\"events\":[{}]}"}) {
            processor.onEvent(message);
        }
        // None of the bad messages reaches the sink; each one is only logged.
        assertTrue(received.isEmpty());
        List<String> logs = logs();
        for (String line : new String[]{"<sendEvent> h5 data is empty",
                "<sendEvent> h5 data is empty after parsing, identity: page",
                "<sendEvent> h5 events is empty, identity: page",
                "<sendEvent> h5 View is empty, identity: page",
                "<processEventByType> event or event_type is null, identity: page"}) {
            assertTrue(line, logs.contains(line));
        }
        // The parse-failure line ends with parser detail, so only its prefix is matched.
        assertTrue(logs.stream().anyMatch(log -> log.startsWith("<sendEvent> failed to parse h5 data: ")));
    }
}
