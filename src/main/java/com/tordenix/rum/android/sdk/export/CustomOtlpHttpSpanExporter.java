/*
 * Exports spans by building a JSON body of app and device attributes and posting it to the
 * configured endpoint through HttpUtils.postJsonAsync, together with the stored headers and
 * callback. The constructor fills the export settings with defaults, keeps the endpoint, headers
 * and callback it is given, and then calls initHeaders. findSenderProvider picks one
 * HttpSenderProvider found through ServiceLoader. onResponse reports a reply to the callback, and
 * onFailure logs the error and fails the given result code. The shutdown flag makes only the first
 * shutdown call count as the real one.
 */
package com.tordenix.rum.android.sdk.export;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.export2.HttpUtils;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.device.DeviceProfile;
import com.tordenix.rum.android.sdk.log.Logger;

import io.opentelemetry.api.internal.ConfigUtil;
import io.opentelemetry.exporter.internal.FailedExportException;
import io.opentelemetry.exporter.internal.TlsConfigHelper;
import io.opentelemetry.exporter.internal.compression.Compressor;
import io.opentelemetry.exporter.internal.http.HttpExporterBuilder;
import io.opentelemetry.exporter.internal.http.HttpSender;
import io.opentelemetry.exporter.internal.http.HttpSenderProvider;
import io.opentelemetry.sdk.common.CompletableResultCode;
import io.opentelemetry.sdk.common.export.ProxyOptions;
import io.opentelemetry.sdk.common.export.RetryPolicy;
import io.opentelemetry.sdk.trace.data.SpanData;
import io.opentelemetry.sdk.trace.export.SpanExporter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

public class CustomOtlpHttpSpanExporter implements SpanExporter {

    public static final String LOG_TAG = "CustomOtlpHttpSpanExporter";

    public static final long DEFAULT_EXPORT_TIMEOUT_SECONDS = 10;

    /**
     * onResponse calls this with the body and a null error on a 2xx reply, or with a null body and
     * an error message otherwise.
     */
    public interface ConfigCallback {

        void onResult(String body, String error);
    }

    public static final long DEFAULT_CONNECT_TIMEOUT_SECONDS = 10;

    /**
     * Set to ten seconds, counted in nanoseconds.
     */
    public long timeoutNanos;
    public long readTimeoutNanos;
    public ExecutorService executor;
    public boolean enabled;
    public Supplier<Map<String, String>> headersSupplier;
    public Compressor compressor;
    public ProxyOptions proxyOptions;
    public TlsConfigHelper tlsConfigHelper;
    public RetryPolicy retryPolicy;
    public String endpoint;
    public Map<String, String> headers;
    public ConfigCallback callback;

    /** Set once {@link #shutdown()} has been called. */
    public final AtomicBoolean shutdownRequested;

    /**
     * The headers argument replaces the empty map made a few lines below and is kept by reference,
     * not copied, so later changes to the caller's map show up in the headers sent.
     */
    public CustomOtlpHttpSpanExporter(String endpoint, Map<String, String> headers, ConfigCallback callback) {
        this.timeoutNanos = TimeUnit.SECONDS.toNanos(DEFAULT_EXPORT_TIMEOUT_SECONDS);
        this.readTimeoutNanos = TimeUnit.SECONDS.toNanos(10);
        this.enabled = false;
        this.headersSupplier = Collections::emptyMap;
        this.tlsConfigHelper = new TlsConfigHelper();
        this.retryPolicy = RetryPolicy.getDefault();
        this.headers = new HashMap<>();
        shutdownRequested = new AtomicBoolean();

        this.endpoint = endpoint;
        this.headers = headers;
        this.callback = callback;
        initHeaders();
    }

    public static CustomOtlpHttpSpanExporterBuilder newBuilder() {
        return new CustomOtlpHttpSpanExporterBuilder();
    }

    /** Finds the sender provider; if multiple are found, returns the preferred one. */
    public static HttpSenderProvider findSenderProvider() {
        // Keyed by class name, so a provider class that is registered more than once is kept only
        // once.
        Map<String, HttpSenderProvider> senders = new HashMap<>();
        for (HttpSenderProvider httpSenderProvider :
                ServiceLoader.load(
                        HttpSenderProvider.class, HttpExporterBuilder.class.getClassLoader())) {
            senders.put(httpSenderProvider.getClass().getName(), httpSenderProvider);
        }

        if (senders.isEmpty()) {
            throw new IllegalStateException(
                    "No HttpSenderProvider found on classpath. Please add dependency on"
                            + " opentelemetry-exporter-sender-okhttp or"
                            + " opentelemetry-exporter-sender-jdk");
        }

        // An iterator rather than a stream, which needs API 24 (N), so older devices get it too.
        if (senders.size() == 1) {
            return senders.values().iterator().next();
        }

        // The preference setting defaults to an empty string, and that empty value means no
        // preference was given.
        String preferredClassName =
                ConfigUtil.getString(HttpSenderProvider.class.getName(), "");
        if (preferredClassName.isEmpty()) {
            Logger.warn(LOG_TAG,
                    "Multiple HttpSenderProvider found. Please include only one, or specify"
                    + " preference setting"
                    + " io.opentelemetry.exporter.internal.http.HttpSenderProvider to the FQCN of"
                    + " the preferred provider.");
            // With several providers and no preference, the result is whichever entry the HashMap
            // gives first, and that order is not defined.
            return senders.values().iterator().next();
        }
        // A preference that names a provider which was not loaded is an error, not a reason to
        // fall back to another provider.
        if (!senders.containsKey(preferredClassName)) {
            throw new IllegalStateException(
                    "No HttpSenderProvider matched configured "
                            + HttpSenderProvider.class.getName()
                            + ": "
                            + preferredClassName);
        }
        return senders.get(preferredClassName);
    }

    public final void initHeaders() {
        // The merged headers supplier is built here but not stored anywhere.
        Supplier<Map<String, List<String>>> mergedHeaders =
                () -> {
                    Map<String, List<String>> headersToSet = new HashMap<>();
                    // Map.forEach and Map.merge are default methods that need API 24 (N), so on
                    // older devices the supplier returns an empty map.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Map<String, String> suppliedHeaders = this.headersSupplier.get();

                        if (suppliedHeaders != null) {
                            suppliedHeaders.forEach(
                                    (key, value) ->
                                            headersToSet.put(
                                                    key, Collections.singletonList(value)));
                        }

                        // A key present in both sources keeps both values, supplied one first, so
                        // {"a":"1"} merged with headers {"a":"2"} gives a -> ["1","2"].
                        this.headers.forEach(
                                (key, value) ->
                                        headersToSet.merge(
                                                key,
                                                Collections.singletonList(
                                                        value),
                                                (list1, list2) -> {
                                                    // list1 may be an immutable singletonList, so it is
                                                    // copied before addAll, which would throw
                                                    // UnsupportedOperationException on the original.
                                                    List<String> res = new ArrayList<>(list1);
                                                    res.addAll(list2);
                                                    return res;
                                                }));

                    }

                    return headersToSet;
                };
    }

    @Override
    public CompletableResultCode export(Collection<SpanData> collection) {
        // The result code reflects only the boolean from postJsonAsync, and the callback is handed
        // to that call.
        JSONObject body = new JSONObject();
        populateAttributes(body);
        // request config
        boolean success = HttpUtils.postJsonAsync(endpoint, headers, body, callback);
        if (success) {
            return CompletableResultCode.ofSuccess();
        } else {
            return CompletableResultCode.ofFailure();
        }
    }

    @Override
    public CompletableResultCode flush() {
        // No spans are buffered here, so there is nothing to flush.
        return CompletableResultCode.ofSuccess();
    }

    @Override
    public CompletableResultCode shutdown() {
        // compareAndSet lets only the first call flip the flag, and later calls just log. Both
        // paths return success.
        if (!shutdownRequested.compareAndSet(false, true)) {
            Logger.debug(LOG_TAG, "Calling shutdown() multiple times.");
            return CompletableResultCode.ofSuccess();
        }

        return CompletableResultCode.ofSuccess();
    }

    /**
     * Writes an "ai" object of app fields taken from the SdkContext singleton, a "di" object of
     * device fields, and a "v" string into the body.
     */
    public final void populateAttributes(JSONObject body) {
        SdkContext context = SdkContext.Holder.getInstance();
        JSONObject appInfo = new JSONObject();
        appInfo.put("ae", 0);
        appInfo.put("ai", context.getAppId());
        appInfo.put("av", context.getAppVersion());
        appInfo.put("an", context.getAppName());
        body.put("ai", appInfo);


        DeviceProfile deviceProfile = DeviceProfile.from(context.getContext());
        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("di", deviceProfile.getDeviceInfo().getDeviceId());
        deviceInfo.put("a", "user");
        deviceInfo.put("omv", deviceProfile.getDeviceInfo().getOsVersion());
        deviceInfo.put("ot", 1);
        // ram and rom both receive this same value.
        Double memorySize = 1024.0;
        deviceInfo.put("ram", memorySize);
        deviceInfo.put("rom", memorySize);
        deviceInfo.put("l", "zh-Hans-CN");
        deviceInfo.put("ds", "1170*2532");

        body.put("di", deviceInfo);
        body.put("v", "0.0.0.99-SNAPSHOT");
    }

    public void onResponse(CompletableResultCode result, int code, HttpSender.Response response) {
        int statusCode = response.statusCode();
        // Only 200 to 299 count as success, so 204 is handled as a success and 304 as a failure.
        boolean isSuccessful = statusCode >= 200 && statusCode < 300;

        if (isSuccessful) {
            try {
                // The bytes are decoded with the platform default charset, and responseBody may
                // throw IOException, which is reported to the callback below.
                String body = new String(response.responseBody());
                Logger.debug(LOG_TAG, "config body: %s", body);
                if (this.callback != null) {
                    this.callback.onResult(body, null);
                }
            } catch (IOException e) {
                Logger.error(LOG_TAG, "config body failed, %s", e.getMessage());
                if (this.callback != null) {
                    this.callback.onResult(null, e.getLocalizedMessage());
                }
            }
        } else {
            Logger.warn(
                    LOG_TAG,
                    "The request was not successful. Status code: %d",
                    statusCode);
            if (this.callback != null) {
                this.callback.onResult(null, response.statusMessage());
            }
        }
    }

    public void onFailure(CompletableResultCode result, int code, Throwable e) {
        Logger.warn(
                LOG_TAG,
                "The request could not be executed. Full error message: %s",
                e.getMessage());
        // The callback is not invoked on this path, and the failure is reported only through the
        // result code.
        result.failExceptionally(FailedExportException.httpFailedExceptionally(e));
    }


}
