/*
 * Fills a static page once in onCreate. The back button finishes the screen, and the title and
 * notes come from string resources. The version line is built from GCTools.getVersionName, and the
 * GCTools font helpers then size the title and text views.
 */
package com.quarinia.haidaowang;

import android.os.Bundle;

import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivityVersionIntroductionBinding;
import com.quarinia.haidaowang.utils.GCTools;

/**
 * Version notes, opened from AboutActivity: the installed version and what it brings.
 */
public class VersionIntroductionActivity extends BaseActivity {

    private ActivityVersionIntroductionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVersionIntroductionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText(R.string.text_about_versioninfo);
        // Joins the fixed "Version " prefix with the name GCTools returns for this context;
        // nothing refreshes it after onCreate.
        binding.updateInfo.setText("Version " + GCTools.getVersionName(this));
        binding.updateContent.setText(R.string.text_version_notes);
        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeTitle(binding.updateTitle);
        GCTools.setFontSizeText(binding.updateInfo);
        GCTools.setFontSizeText(binding.updateContent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_version_introduction;
    }
}
