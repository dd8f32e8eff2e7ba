package com.tordenix.rum.android.sdk.track;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import okhttp3.OkHttpClient;

/**
 * Hooks the app calls at its clicks, dialog buttons, OkHttp clients and WebViews. The pass-through
 * part is done here: the OkHttp hook builds the client, the WebView hooks set the client and load
 * the url. Reporting these events to the monitoring SDK comes with that SDK.
 */
public class TrackInstrument {

    /**
     * Builds the client; the SDK's network tracing will be added to the builder here.
     */
    public static OkHttpClient trackOkHttpBuilder(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void onProgressChanged(WebView webView, int progress) {
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
