/*
 * Shows a web page in a WebView under a title bar, and picks the page from intent extras. onCreate
 * styles the status bar and reads the "title", "id" and "url" extras. It then configures the
 * WebView, queues the page load through loadurl and installs a progress client. The queued load
 * runs only after onCreate returns, so the client is already in place when loading starts. loadurl
 * makes a progress bar visible, and the bar is hidden once progress reaches 100.
 */
package com.quarinia.haidaowang;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AgreementBean;
import com.quarinia.haidaowang.contract.AgreementContract;
import com.quarinia.haidaowang.databinding.ActivityWebviewBinding;
import com.quarinia.haidaowang.presenter.AgreementPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

public class WebViewActivity extends BaseMVPActivity<AgreementPresenter> implements AgreementContract.View {
    private ActivityWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //状态栏透明并设置颜色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Content is laid out behind the status bar, and the window draws the bar background, so
        // that setStatusBarColor below takes effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229,238,252));

        binding.tabbar.btnBack.setOnClickListener(view -> finish());
        GCTools.setFontSizeTitle(binding.tabbar.title);
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        String url = getIntent().getStringExtra("url");
        binding.tabbar.title.setText(title);
        binding.webview.setHorizontalScrollBarEnabled(true); //水平
        binding.webview.setVerticalScrollBarEnabled(false); //垂直

        WebSettings webSetting = binding.webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Wide viewport, together with overview mode below, fits the page's full width to the
        // screen when it first loads.
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        // With no cache, each opening fetches the page again instead of showing a stored copy.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Ids "1" to "4" pick fixed pages, and "2" and "4" load the same page. Any other id falls
        // back to the "url" extra, and so does a missing one, because equals on a null extra is
        // false.
        if ("1".equals(id)) {
            loadurl(binding.webview, "http://203.0.113.10/useragreement.html");
        } else if ("2".equals(id)) {
            loadurl(binding.webview, "http://203.0.113.10/personalinformation.html");
        } else if ("3".equals(id)) {
            loadurl(binding.webview, "http://203.0.113.10/privacypolicy.html");
        } else if ("4".equals(id)) {
            loadurl(binding.webview, "http://203.0.113.10/personalinformation.html");
        }else {
            loadurl(binding.webview, url);
        }

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger.i("-----view-----" , newProgress + view.getUrl());
                // The bar follows the load percentage, and reaching exactly 100 hides it. Only a
                // new loadurl call shows it again.
                binding.blockPb.setProgress(newProgress);
                if (newProgress == 100) {
                    binding.blockPb.setVisibility(View.GONE);
                }
                TrackInstrument.onProgressChanged(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }
        };
        // TrackInstrument is handed the same client instance that the WebView uses from the next
        // line on.
        TrackInstrument.setWebChromeClient(binding.webview, webChromeClient);
        binding.webview.setWebChromeClient(webChromeClient);

    }

    /**
     * Shows the progress bar at once but posts the load to the view's message queue. The load
     * therefore starts after the current onCreate pass, by which time the WebChromeClient has been
     * set.
     */
    private void loadurl(final WebView view, final String url) {
        binding.blockPb.setVisibility(View.VISIBLE);
        view.post(new Runnable() {
            @Override
            public void run() {
                TrackInstrument.loadUrl(view, url);
                view.loadUrl(url);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    public void sysAppAgreementRes(AgreementBean bean, String msg, boolean isSuccess) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
