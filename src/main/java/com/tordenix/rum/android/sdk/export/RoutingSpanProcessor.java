/*
 * Sends each span to exactly one of two registered processors: spans named "alr-config-span" go to
 * "config-processor", and every other span goes to "upload-processor". Both names must be
 * registered through addProcessor before spans arrive. shutdown and forceFlush go to every
 * registered processor and combine their results.
 */
package com.tordenix.rum.android.sdk.export;

import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.ReadWriteSpan;
import io.opentelemetry.sdk.trace.ReadableSpan;
import io.opentelemetry.sdk.trace.SpanProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes spans to different processor at runtime, based on the span name.
 */
public class RoutingSpanProcessor implements SpanProcessor {

    public static final String CONFIG_PROCESSOR_NAME = "config-processor";
    public static final String UPLOAD_PROCESSOR_NAME = "upload-processor";
    public static final String ALR_CONFIG_SPAN_NAME = "alr-config-span";

    /**
     * Concurrent, so registration can overlap with span callbacks. It also rejects null names and
     * processors.
     */
    public final Map<String, SpanProcessor> processors = new ConcurrentHashMap<>();


    public void addProcessor(String name, SpanProcessor processor) {
        // Adding under a name that is already used replaces that processor.
        processors.put(name, processor);
    }

    @Override
    public void onEnd(ReadableSpan readableSpan) {
        String name = processorNameFor(readableSpan);
        // requireNonNull throws NullPointerException when no processor is registered under the
        // routed name.
        Objects.requireNonNull(processors.get(name)).onEnd(readableSpan);
    }

    @Override
    public void onStart(Context context, ReadWriteSpan readableSpan) {
        String name = processorNameFor(readableSpan);
        Objects.requireNonNull(processors.get(name)).onStart(context, readableSpan);
    }

    @Override
    public boolean isStartRequired() {
        // The SDK checks this before calling onStart, so returning false lets it skip the onStart
        // route.
        return false;
    }

    @Override
    public boolean isEndRequired() {
        return true;
    }

    @Override
    public CompletableResultCode shutdown() {
        List<CompletableResultCode> results = new ArrayList<>();
        for (Map.Entry<String, SpanProcessor> entry : processors.entrySet()) {
            results.add(entry.getValue().shutdown());
        }
        // ofAll succeeds only when every part succeeds, and with no processors the list is empty
        // and the result is success.
        return CompletableResultCode.ofAll(results);
    }

    /** Flushes every routed processor; the SDK's crash capture sends its record this way. */
    @Override
    public CompletableResultCode forceFlush() {
        List<CompletableResultCode> results = new ArrayList<>();
        for (SpanProcessor processor : processors.values()) {
            results.add(processor.forceFlush());
        }
        return CompletableResultCode.ofAll(results);
    }


    public final String processorNameFor(ReadableSpan readableSpan) {
        // For example, a span named "alr-config-span" maps to "config-processor", while "http-get"
        // maps to "upload-processor".
        boolean isConfigSpan = ALR_CONFIG_SPAN_NAME.equals(readableSpan.getName());

        return isConfigSpan ? CONFIG_PROCESSOR_NAME : UPLOAD_PROCESSOR_NAME;
    }

}
