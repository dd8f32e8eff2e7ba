package com.tordenix.rum.android.sdk.export2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter.ConfigCallback;
import com.tordenix.rum.android.sdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * HTTP client utility class based on OkHttp that posts gzipped JSON content,
 * either asynchronously with a callback or synchronously with retries.
 */
public class HttpUtils {

    /**
     * Shared by both post methods and recreated lazily if set to null.
     */
    public static OkHttpClient client = createClient();
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_HEAD = "HEAD";

    /**
     * Asynchronously sends a POST request with JSON data and handles the response through a callback.
     *
     * @param url         The target URL for the HTTP POST request.
     * @param headers     Request headers as key-value pairs (can be null).
     * @param content     JSON data to be sent in the request body.
     * @param callback    Callback to handle the asynchronous response or errors.
     * @return            Always returns true (actual result is delivered via callback).
     *
     * Example Usage:
     *
     * JSONObject data = new JSONObject();
     * data.put("key", "value");
     *
     * Map<String, String> headers = new HashMap<>();
     * headers.put("Authorization", "Bearer token");
     *
     * HttpUtils.postJsonAsync("https://example.com/api", headers, data, new ConfigCallback() {
     *     @Override
     *     public void onResult(String data, String error) {
     *         if (error != null) {
     *             System.out.println("Error: " + error);
     *         } else {
     *             System.out.println("Response: " + data);
     *         }
     *     }
     * });
     */
    public static boolean postJsonAsync(String url, Map<String, String> headers, JSONObject content, ConfigCallback callback) {
        // The full JSON text is logged before compression.
        Logger.debug("HttpUtils", "Request body : " + JSON.toJSONString(content));
        RequestBody requestBody = gzipJsonBody(content);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(requestBody)
                .header("User-Agent", "Android OkHttpClient")
                .header("Br-Content-Encoding", "gzip");

        // Entries with a null key or value are skipped. header() replaces a same-named value, so
        // caller headers override the defaults set above.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }
        }

        if (client == null) {
            client = createClient();
        }

        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error("HttpUtils", "Network error occurred: %s", e.getMessage());
                if (callback != null) {
                    callback.onResult(null, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, so it is captured here before logging and
                    // passing it on. A missing body yields "" rather than null.
                    String responseBody = response.body() != null ? response.body().string() : "";
                    Logger.debug("HttpUtils", "config body: %s", responseBody);
                    if (callback != null) {
                        callback.onResult(responseBody, null);
                    }
                } else {
                    Logger.warn("HttpUtils", "The request was not successful. Status code: %d", response.code());
                    response.close();
                    if (callback != null) {
                        // On a non-2xx status, data is null and the error string is the numeric
                        // code, e.g. "503".
                        callback.onResult(null, String.valueOf(response.code()));
                    }
                }
            }
        });
        // Send results and failures are reported only through the callback.
        return true;
    }

    /**
     * Creates a gzipped JSON RequestBody from a JSONObject.
     *
     * @param jsonObject The JSONObject to be used as the request body.
     * @return          A gzipped RequestBody with JSON content, or null if an error occurs.
     */
    public static RequestBody createJsonBody(JSONObject jsonObject) {
        return gzipJsonBody(jsonObject);
    }

    /**
     * Creates a new OkHttpClient instance with default timeout settings.
     *
     * @return Configured OkHttpClient instance with 10 seconds connect timeout and 60 seconds read timeout.
     */
    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Compresses a JSONObject using GZIP and creates a RequestBody.
     *
     * @param jsonObject The JSONObject to be compressed.
     * @return          A RequestBody with gzipped JSON content, or null if compression fails.
     */
    public static RequestBody gzipJsonBody(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The gzip stream must be closed before toByteArray(), because closing writes the
                // gzip trailer. Without that, the bytes are incomplete.
                try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
                    // getBytes() uses the platform default charset, which is UTF-8 on Android,
                    // matching the declared content type.
                    gzipOutputStream.write(JSON.toJSONString(jsonObject).getBytes());
                }
                byte[] compressedBytes = byteArrayOutputStream.toByteArray();
                return new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return MediaType.get("application/json; charset=utf-8");
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        sink.write(compressedBytes);
                    }
                };
            } catch (Exception e) {
                Logger.error("HttpUtils", "Error compressing request body: " + e.getMessage());
            }
        }
        // Reached for null input or a compression error.
        return null;
    }


    /**
     * Blocks the calling thread and retries until a 2xx response arrives. It returns false only
     * when the thread is interrupted, e.g. by ExportScheduler.stop(), and then stops retrying.
     * Android forbids network calls on the main thread, so call this from a background thread.
     */
    public static boolean postJsonWithRetry(String url, Map<String, String> headers, JSONObject jsonBody) {

        RequestBody requestBody = gzipJsonBody(jsonBody);

        Logger.debug("HttpUtils", "Request body : " + JSON.toJSONString(jsonBody));

        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(requestBody)
                .header("User-Agent", "Android OkHttpClient")
                .header("Content-Encoding", "gzip");


        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    requestBuilder.header(entry.getKey(), entry.getValue());
                }
            }
        }

        if (client == null) {
            client = createClient();
        }

        int attempts = 0;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                // The same builder is rebuilt on every attempt, so each retry sends identical
                // headers and body.
                Request request = requestBuilder.build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        return true;
                    }
                    attempts = backoffAndRetry(attempts, response.message());
                }
            } catch (IOException e) {
                attempts = backoffAndRetry(attempts, e.getMessage());
            }
        }
        return false;
    }

    /**
     * Sleeps, logs, then returns the next attempt count. Once a delay reaches 64000 ms the count
     * stops growing. Delays therefore run 1 s, 2 s, 4 s up to 32 s, then stay at 64 s, each with
     * jitter added.
     */
    public static int backoffAndRetry(int attempts, String errorMessage) {
        long backoffTime = computeBackoffMillis(attempts);
        try {
            Thread.sleep(backoffTime);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than discarding it, so the caller's loop ends.
            Thread.currentThread().interrupt();
        }

        Logger.warn("HttpUtils", "doHttpPostWithRetry error occurred, retrying " + " after " + backoffTime + "ms, " + errorMessage);

        return backoffTime < 64000 ? attempts + 1 : attempts;
    }

    /**
     * The delay is 1000 ms × 2^attempts plus up to 20% random jitter. Example: attempt 3 gives
     * 8000 to 9600 ms.
     */
    public static long computeBackoffMillis(int retryAttempts) {
        double exponentialBackoff = Math.pow(2, retryAttempts);
        double backoffWithBaseDelay = 1000 * exponentialBackoff;

        double jitterFactor = 0.2;  // Jitter factor (20%)
        double jitter = backoffWithBaseDelay * jitterFactor;

        return (long) (backoffWithBaseDelay + (Math.random() * jitter));
    }

}
