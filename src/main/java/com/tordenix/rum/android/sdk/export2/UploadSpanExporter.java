package com.tordenix.rum.android.sdk.export2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.session.SessionManager;

import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.util.Collection;

/**
 * The SDK's upload exporter: posts each batch of spans (name, start and end in epoch ns,
 * attributes) with the session id to the collector, retrying until the collector takes it or its
 * thread is interrupted, which fails the export. It blocks, so it runs behind a batch processor's
 * thread.
 */
public class UploadSpanExporter implements SpanExporter {

    public final String endpoint;

    public UploadSpanExporter(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public CompletableResultCode export(Collection<SpanData> spans) {
        JSONArray list = new JSONArray();
        for (SpanData span : spans) {
            JSONObject attributes = new JSONObject();
            span.getAttributes().forEach((key, value) -> attributes.put(key.getKey(), value));
            JSONObject item = new JSONObject();
            item.put("name", span.getName());
            item.put("start", span.getStartEpochNanos());
            item.put("end", span.getEndEpochNanos());
            item.put("attributes", attributes);
            list.add(item);
        }
        JSONObject body = new JSONObject();
        body.put("sessionId", SessionManager.getSessionId());
        body.put("spans", list);
        boolean success = HttpUtils.postJsonWithRetry(endpoint, null, body);
        return success ? CompletableResultCode.ofSuccess() : CompletableResultCode.ofFailure();
    }

    @Override
    public CompletableResultCode flush() {
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode shutdown() {
        return CompletableResultCode.ofSuccess();
    }
}
