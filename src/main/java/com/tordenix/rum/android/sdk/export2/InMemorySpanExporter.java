/*
 * Collects exported spans into one static list shared by every instance. Callers can read a
 * snapshot of it or clear it from anywhere. Export only appends and always reports success, while
 * flush and shutdown do nothing.
 */
package com.tordenix.rum.android.sdk.export2;

import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter.ConfigCallback;

import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InMemorySpanExporter implements SpanExporter {
    public static final List<SpanData> spans = new CopyOnWriteArrayList<>();

    /**
     * The callback goes into a static field, so each call replaces it for all instances.
     */
    public static InMemorySpanExporter create(ConfigCallback callback) {
        exportCallback = callback;
        return new InMemorySpanExporter();
    }

    public static List<SpanData> getSpans() {
        // Returns a copy, so later exports or clear() do not change the list the caller holds.
        return new ArrayList<>(spans);
    }

    public static ConfigCallback exportCallback;

    @Override
    public CompletableResultCode export(Collection<SpanData> spans) {
        // The class name is needed here because the parameter of the same name hides the static
        // list.
        InMemorySpanExporter.spans.addAll(spans);
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode flush() {
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }

    public static void clear() {
        spans.clear();
    }
}
