// Stand-in for the monitoring SDK's collector server (the app's rum_endpoint setting). It answers
// the SDK's config requests with a config computed from the request and keeps the spans the SDK
// uploads. Both requests are gzip-compressed JSON posts.
package com.tordenix.rum.collector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * HTTP server on 127.0.0.1: POST /config answers a config, POST /upload keeps the spans. Tests may
 * make it answer 503 to the next config requests (failNext) or give config answers another code.
 */
public class Collector {

    /** Every config request, answered or not. */
    public final List<JSONObject> configRequests = new CopyOnWriteArrayList<>();
    /** The spans of every upload taken. */
    public final List<JSONObject> spans = new CopyOnWriteArrayList<>();
    public volatile JSONObject lastConfig;
    /** Answers 503 to this many of the next config requests. */
    public volatile int failNext;
    /** The code of the config answers; 10000 is the SDK's success. */
    public volatile int code = 10000;

    private final HttpServer server;

    private Collector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Collector start(int port) throws IOException {
        return new Collector(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18087;
        start(port);
        System.out.println("Collector stand-in on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject request;
        try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
            request = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        boolean config = exchange.getRequestURI().getPath().endsWith("/config");
        if (config) {
            configRequests.add(request);
        }
        int status = 200;
        String answer = "{}";
        if (config && failNext > 0) {
            failNext--;
            status = 503;
        } else if (config) {
            lastConfig = config(request, exchange.getRemoteAddress().getAddress().getHostAddress());
            answer = lastConfig.toJSONString();
        } else {
            spans.addAll(request.getJSONArray("spans").toJavaList(JSONObject.class));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The config for a request {ai:{ai,av,an}, di:{di,omv}, v}: a new session id for the app and
     * device, the collector's time, the caller's ip, settings for the app's version, and a
     * network-trace rule for this machine's hosts with a traceparent header. A request without an
     * app id gets code 40001.
     */
    private JSONObject config(JSONObject request, String ip) {
        JSONObject app = request.getJSONObject("ai");
        String appId = app == null ? null : app.getString("ai");
        JSONObject config = new JSONObject();
        config.put("code", appId == null ? 40001 : code);
        String device = request.getJSONObject("di").getString("di");
        config.put("sessionId", UUID.nameUUIDFromBytes((appId + device + System.nanoTime())
                .getBytes(StandardCharsets.UTF_8)).toString());
        config.put("timestamp", System.currentTimeMillis());
        config.put("ip", ip);
        JSONObject settings = new JSONObject();
        settings.put("appVersion", app == null ? null : app.getString("av"));
        settings.put("sampleRate", 1.0);
        config.put("settings", settings);
        JSONObject header = new JSONObject();
        header.put("type", "request");
        header.put("source", "trace");
        header.put("key", "traceparent");
        header.put("value", "w3c");
        JSONObject rule = new JSONObject();
        rule.put("rule", "127.0.0.1");
        rule.put("name", "local");
        rule.put("traceType", "w3c");
        rule.put("headerRules", Collections.singletonList(header));
        JSONObject trace = new JSONObject();
        trace.put("urlWhiteList", Collections.singletonList(rule));
        config.put("networkTraceSettings", trace);
        return config;
    }
}
