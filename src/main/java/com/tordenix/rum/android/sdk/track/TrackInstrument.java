package com.tordenix.rum.android.sdk.track;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tordenix.rum.android.sdk.bridge.EventExecutor;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.webview.MessageProcessor;
import com.tordenix.rum.android.sdk.webview.TracerEventSink;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.Tracer;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Hooks the app calls at its clicks, dialog buttons, OkHttp clients and WebViews. Each reports to
 * the SDK as a span: "action" for a click or a dialog button, "resource" for an OkHttp call (an
 * interceptor on the clients built here), "webview" for a page load from loadUrl until the page
 * reaches 100 %, and one named by its kind for each event an H5 page sends through its bridge.
 */
public class TrackInstrument {

    /** The name the H5 page calls the bridge by. */
    public static final String BRIDGE_NAME = "rumBridge";

    /** Parses and dispatches the bridge messages of all WebViews on one background thread. */
    public static final EventExecutor BRIDGE_EXECUTOR = Executors.newSingleThreadExecutor()::execute;

    /** Page loads started by loadUrl and not yet finished, by WebView. */
    public static final Map<WebView, Span> pageLoads = new WeakHashMap<>();

    /** Records each call as a "resource" span with its method, url and status or error. */
    public static final Interceptor NETWORK_INTERCEPTOR = chain -> {
        Request request = chain.request();
        Span span = tracer().spanBuilder("resource")
                .setAttribute("http.method", request.method())
                .setAttribute("http.url", request.url().toString())
                .startSpan();
        try {
            Response response = chain.proceed(request);
            span.setAttribute("http.status_code", response.code());
            return response;
        } catch (IOException e) {
            span.setAttribute("http.error", e.toString());
            throw e;
        } finally {
            span.end();
        }
    };

    private static Tracer tracer() {
        return SdkContext.Holder.getInstance().getTracer();
    }

    /**
     * Builds the client with the SDK's network interceptor.
     */
    public static OkHttpClient trackOkHttpBuilder(OkHttpClient.Builder builder) {
        return builder.addInterceptor(NETWORK_INTERCEPTOR).build();
    }

    /** The view is named by its id's resource name, or by its class when it has no id. */
    public static void trackViewOnClick(View view) {
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        tracer().spanBuilder("action")
                .setAttribute("action.type", "click")
                .setAttribute("action.name", name)
                .startSpan().end();
    }

    /** which is the button (DialogInterface.BUTTON_*) or the item tapped. */
    public static void trackDialog(DialogInterface dialog, int which) {
        tracer().spanBuilder("action")
                .setAttribute("action.type", "dialog")
                .setAttribute("action.name", "button " + which)
                .startSpan().end();
    }

    /**
     * Gives the WebView the H5 bridge: a MessageProcessor whose @JavascriptInterface methods take
     * the page's messages and record their events as spans, parsed on the bridge's thread.
     */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.addJavascriptInterface(new MessageProcessor(new TracerEventSink(), BRIDGE_EXECUTOR,
                webView.toString()), BRIDGE_NAME);
    }

    /** Ends the page load of the WebView when the page is complete. */
    public static void onProgressChanged(WebView webView, int progress) {
        Span load = progress == 100 ? pageLoads.remove(webView) : null;
        if (load != null) {
            load.end();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        pageLoads.put(webView, tracer().spanBuilder("webview").setAttribute("webview.url", url).startSpan());
    }
}
