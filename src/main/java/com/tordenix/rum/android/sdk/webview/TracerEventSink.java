package com.tordenix.rum.android.sdk.webview;

import com.tordenix.rum.android.sdk.bridge.EventSink;
import com.tordenix.rum.android.sdk.core.SdkContext;

import io.opentelemetry.api.trace.SpanBuilder;

import java.util.Map;

/**
 * Records each H5 event as a span of the SDK's tracer named by its kind, with the event's fields
 * and the view map (keys prefixed "view.") as attributes.
 */
public class TracerEventSink implements EventSink {

    @Override
    public void onLongTask(Map<String, Object> eventMap, Map<String, String> view) {
        record("longtask", eventMap, view);
    }

    @Override
    public void onView(Map<String, Object> eventMap, Map<String, String> view) {
        record("view", eventMap, view);
    }

    @Override
    public void onAction(Map<String, Object> eventMap, Map<String, String> view) {
        record("action", eventMap, view);
    }

    @Override
    public void onResource(Map<String, Object> eventMap, Map<String, String> view) {
        record("resource", eventMap, view);
    }

    @Override
    public void onException(Map<String, Object> eventMap, Map<String, String> view) {
        record("exception", eventMap, view);
    }

    /** Numbers and booleans keep their type; any other value is recorded as its text. */
    private static void record(String kind, Map<String, Object> eventMap, Map<String, String> view) {
        SpanBuilder span = SdkContext.Holder.getInstance().getTracer().spanBuilder(kind);
        for (Map.Entry<String, Object> field : eventMap.entrySet()) {
            Object value = field.getValue();
            if (value instanceof Boolean) {
                span.setAttribute(field.getKey(), (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long) {
                span.setAttribute(field.getKey(), ((Number) value).longValue());
            } else if (value instanceof Number) {
                span.setAttribute(field.getKey(), ((Number) value).doubleValue());
            } else if (value != null) {
                span.setAttribute(field.getKey(), value.toString());
            }
        }
        for (Map.Entry<String, String> entry : view.entrySet()) {
            span.setAttribute("view." + entry.getKey(), entry.getValue());
        }
        span.startSpan().end();
    }
}
