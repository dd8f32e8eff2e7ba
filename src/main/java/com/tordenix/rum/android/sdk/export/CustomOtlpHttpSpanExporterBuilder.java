/*
 * Collects an endpoint, headers and a callback through chained setters, and build passes them to
 * the exporter constructor.
 */
package com.tordenix.rum.android.sdk.export;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CustomOtlpHttpSpanExporterBuilder {

    /**
     * This same map goes to every exporter built, so putHeader calls made after build also reach
     * those exporters.
     */
    public final Map<String, String> headers = new HashMap<>();
    public String endpoint;

    public CustomOtlpHttpSpanExporter.ConfigCallback callback;

    public CustomOtlpHttpSpanExporterBuilder setEndpoint(String endpoint) {
        // A null endpoint is rejected here, but build still passes null when setEndpoint was never
        // called.
        Objects.requireNonNull(endpoint, "endpoint");
        this.endpoint = endpoint;
        return this;
    }

    public CustomOtlpHttpSpanExporterBuilder putHeader(String key, String value) {
        // Putting a key a second time replaces its earlier value.
        this.headers.put(key, value);
        return this;
    }

    public CustomOtlpHttpSpanExporterBuilder setCallback(CustomOtlpHttpSpanExporter.ConfigCallback callback) {
        this.callback = callback;
        return this;
    }

    public CustomOtlpHttpSpanExporter build() {
        return new CustomOtlpHttpSpanExporter(endpoint, headers, callback);
    }
}
