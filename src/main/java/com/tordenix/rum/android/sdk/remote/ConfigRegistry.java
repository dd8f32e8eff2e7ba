package com.tordenix.rum.android.sdk.remote;

import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter;
import com.tordenix.rum.android.sdk.export.RoutingSpanProcessor;

import io.opentelemetry.api.trace.Tracer;

/**
 * Asks the collector for the SDK's config: it ends a config span, which the routing sends to the
 * config exporter; that exporter posts the request and hands the answer to the callback.
 */
public class ConfigRegistry {

    public final Tracer tracer;
    public final CustomOtlpHttpSpanExporter exporter;

    public ConfigRegistry(Tracer tracer, CustomOtlpHttpSpanExporter exporter) {
        this.tracer = tracer;
        this.exporter = exporter;
    }

    public void requestConfig(CustomOtlpHttpSpanExporter.ConfigCallback callback) {
        exporter.callback = callback;
        tracer.spanBuilder(RoutingSpanProcessor.ALR_CONFIG_SPAN_NAME).startSpan().end();
    }
}
