/*
 * Shows the About screen and runs an update check on demand. A tap on the version row sends the
 * installed version code and the app's server name through AppVersionPresenter, which answers in
 * getAppVersionRes on this view. A progress dialog covers the request, and the answer either opens
 * UpdateActivity with the download url or shows a toast. The other rows only start
 * VersionIntroductionActivity or FeedbackListActivity.
 */
package com.quarinia.haidaowang;

import android.content.Intent;
import android.os.Bundle;

import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.AppVersionInfoBean;
import com.quarinia.haidaowang.contract.AppVersionContract;
import com.quarinia.haidaowang.databinding.ActivityAboutBinding;
import com.quarinia.haidaowang.presenter.AppVersionPresenter;
import com.quarinia.haidaowang.utils.GCTools;

/**
 * About screen: app name and version, an update check that opens UpdateActivity when the server
 * has a newer version, the version notes and the way to the feedback list.
 */
public class AboutActivity extends BaseMVPActivity<AppVersionPresenter> implements AppVersionContract.View {

    /**
     * Name under which the server keeps this app's versions (the downloaded file is
     * haidaowang.apk).
     */
    private static final String APP_NAME = "haidaowang";

    private ActivityAboutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("关于我们");
        binding.appTitle.setText(getString(R.string.app_name));
        // The label shows the version name, while the update check sends the numeric version code
        // instead.
        binding.versionCode.setText("Version " + GCTools.getVersionName(this));

        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeAppTitle(binding.appTitle);
        GCTools.setFontSizeText(binding.versionCode);
        GCTools.setFontSizeText(binding.btnVersionTitle);
        GCTools.setFontSizeText(binding.versionIntroductionTitle);
        GCTools.setFontSizeText(binding.feedbackTitle);
        GCTools.setFontSizeText(binding.appservice);

        binding.btnVersion.setOnClickListener(v -> {
            AppVersionBean appVersionBean = new AppVersionBean();
            // The numeric version code, not the name shown on screen, is what the request carries
            // for the server to compare.
            appVersionBean.setVersionNo(GCTools.getVersionCode(this));
            appVersionBean.setName(APP_NAME);
            // Closed in getAppVersionRes, on success and on failure.
            ProgressDlg.showDlg(this);
            presenter.getAppVersion(appVersionBean);
        });
        binding.versionIntroduction.setOnClickListener(v -> {
            startActivity(new Intent(this, VersionIntroductionActivity.class));
        });
        binding.feedback.setOnClickListener(v -> {
            startActivity(new Intent(this, FeedbackListActivity.class));
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected AppVersionPresenter createPresenter() {
        return new AppVersionPresenter();
    }

    @Override
    public void getAppVersionRes(AppVersionInfoBean bean, String msg, boolean success) {
        // Dismissed before any branch, so the dialog closes whether the check found an update,
        // found none or failed.
        ProgressDlg.cancleDlg();
        if (success) {
            // Status "1" with a download url means a newer version; anything else means none.
            if (bean != null && "1".equals(bean.getStatus()) && !GCTools.isNull(bean.getUrl())) {
                Intent intent = new Intent(this, UpdateActivity.class);
                // UpdateActivity gets the download address from the "url" extra.
                intent.putExtra("url", bean.getUrl());
                startActivity(intent);
            } else {
                showToast("当前已是最新版本");
            }
        } else {
            // On failure msg is the presenter's error text, shown unchanged.
            showToast(msg);
        }
    }

    /**
     * Empty because this screen shows and dismisses ProgressDlg itself around the request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
