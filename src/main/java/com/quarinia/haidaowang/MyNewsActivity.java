/*
 * Sets up the message list screen. It inflates its layout through view binding, tints the status
 * bar, and fills the shared top bar with a back button and a title. It is built on the MVP base
 * with a LoginPresenter, but every LoginContract.View callback here is empty, so nothing the
 * presenter reports changes this screen.
 */
package com.quarinia.haidaowang;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarinia.haidaowang.adapter.ItemMessageAdapter;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.databinding.ActivityMyNewsBinding;
import com.quarinia.haidaowang.presenter.LoginPresenter;

public class MyNewsActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {


    private ActivityMyNewsBinding binding;
    private ItemMessageAdapter adapter;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyNewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Laying out fullscreen and stable lets content sit under the status bar, and the
        // system-bar-background flag is required for the status bar color set next to take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));
        // The back button simply closes this activity.
        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("我的消息");


    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_news;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void sendCaptchaRes(Object response, String message, boolean success) {

    }

    @Override
    public void loginAccountAppRes(UserInfoBean response, String message, boolean success) {

    }
}
