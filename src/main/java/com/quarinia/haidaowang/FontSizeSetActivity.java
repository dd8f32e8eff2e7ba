/*
 * Lets the user choose among three text sizes, numbered 0 to 2, and keeps the choice under
 * "font_size_type" in BaseApplication. onCreate highlights the stored choice. Each button tap
 * updates the type field, and setBtnType then restyles the three buttons, stores the choice and
 * reapplies GCTools sizes to the sample text on this screen, so the preview changes as soon as a
 * size is picked.
 */
package com.quarinia.haidaowang;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivityFontsizeSetBinding;
import com.quarinia.haidaowang.utils.GCTools;

public class FontSizeSetActivity extends BaseActivity {

    /**
     * Set in onCreate; setBtnType and setTextSize read views from it, so neither may run before it
     * is assigned.
     */
    private ActivityFontsizeSetBinding binding;
    /**
     * onCreate reads the stored choice into it, so the screen opens on the saved size.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFontsizeSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        /***状态栏背景******/
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));
        /***状态栏背景 end***/
        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("字体大小");
        // Defaults to 0, the standard size, when nothing has been stored yet.
        type = BaseApplication.get("font_size_type", 0);
        // setBtnType writes the same value back to storage here.
        setBtnType(type);
        setTextSize();
        // Each button sets the field before calling setBtnType, so the field always equals the
        // value just stored.
        binding.sizeStandard.setOnClickListener(v -> {
            type = 0;
            setBtnType(type);
        });
        binding.sizeMedium.setOnClickListener(v -> {
            type = 1;
            setBtnType(type);
        });
        binding.sizeLarge.setOnClickListener(v -> {
            type = 2;
            setBtnType(type);
        });
    }

    /**
     * Reapplies the body-text size to the sample rows and the title size to the header; setBtnType
     * calls it after each new choice is stored.
     */
    private void setTextSize() {
        GCTools.setFontSizeText(binding.textUserInfo);//我的信息提示文本
        GCTools.setFontSizeText(binding.textChangePwd);//修改密码
        GCTools.setFontSizeText(binding.textPrivacy);//隐私政策
        GCTools.setFontSizeText(binding.textPrivacylist);//隐私清单
        GCTools.setFontSizeText(binding.textPersonalinformation);//个人信息收集及使用说明
        GCTools.setFontSizeText(binding.textPrivacyTitle);//隐私
        GCTools.setFontSizeText(binding.username);
        GCTools.setFontSizeText(binding.phone);
        GCTools.setFontSizeTitle(binding.tabbar.title);//title

    }

    /**
     * The chosen button gets the filled background and white text, and the other two get the
     * bordered background and textcodecolor text. Then the value is stored and the text is
     * resized. For example, type 2 fills the large button and stores 2. A value outside 0 to 2
     * matches no case, so nothing is restyled or stored.
     */
    private void setBtnType(int type) {
        switch (type) {
            case 0:
                binding.sizeStandard.setBackground(getDrawable(R.drawable.linear_gradient_btn_bg01));
                binding.sizeMedium.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeLarge.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeStandard.setTextColor(getResources().getColor(R.color.white));
                binding.sizeMedium.setTextColor(getResources().getColor(R.color.textcodecolor));
                binding.sizeLarge.setTextColor(getResources().getColor(R.color.textcodecolor));
                BaseApplication.set("font_size_type", 0);
                setTextSize();
                break;

            case 1:
                binding.sizeStandard.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeMedium.setBackground(getDrawable(R.drawable.linear_gradient_btn_bg01));
                binding.sizeLarge.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeStandard.setTextColor(getResources().getColor(R.color.textcodecolor));
                binding.sizeMedium.setTextColor(getResources().getColor(R.color.white));
                binding.sizeLarge.setTextColor(getResources().getColor(R.color.textcodecolor));
                BaseApplication.set("font_size_type", 1);
                setTextSize();
                break;
            case 2:
                binding.sizeStandard.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeMedium.setBackground(getDrawable(R.drawable.linear_gradient_btn_borger_bg01));
                binding.sizeLarge.setBackground(getDrawable(R.drawable.linear_gradient_btn_bg01));
                binding.sizeStandard.setTextColor(getResources().getColor(R.color.textcodecolor));
                binding.sizeMedium.setTextColor(getResources().getColor(R.color.textcodecolor));
                binding.sizeLarge.setTextColor(getResources().getColor(R.color.white));
                BaseApplication.set("font_size_type", 2);
                setTextSize();
                break;
        }

    }

    /**
     * Only passes through to the superclass; the stored size is read in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fontsize_set;
    }
}
