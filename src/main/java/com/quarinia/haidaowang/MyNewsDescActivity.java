/*
 * Shows one message in detail. Its title, time and body arrive as Intent string extras and are put
 * into view-bound text views under a top bar with a back button. The body may be raw text or a
 * JSON object; a JSON body is parsed with Gson and only its content field is displayed. The
 * activity sits on the MVP base with a LoginPresenter, whose view callbacks here do nothing.
 */
package com.quarinia.haidaowang;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.NotifiContentBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.databinding.ActivityMyNewsDescBinding;
import com.quarinia.haidaowang.presenter.LoginPresenter;
import com.quarinia.haidaowang.utils.GCTools;

public class MyNewsDescActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {


    private ActivityMyNewsDescBinding binding;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyNewsDescBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This is the same status bar setup as the list screen: content is drawn under the bar,
        // and the bar-background flag lets setStatusBarColor apply.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));
        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("消息详情");
        GCTools.setFontSizeText(binding.time);
        GCTools.setFontSizeText(binding.content);
        GCTools.setFontSizeTitle(binding.newsTitle);
        GCTools.setFontSizeText(binding.tabbar.title);


        // Any of these extras is null when the caller did not put it, and TextView.setText(null)
        // then shows an empty view.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String time = getIntent().getStringExtra("time");


        if (GCTools.isNull(content)) {
            binding.content.setText("");
        } else {
            // Text starting with "{" is read as a NotifiContentBean and only its content field is
            // shown; text that does not parse is shown as it is. Leading spaces send it to the
            // plain-text branch.
            if (content.startsWith("{")) {
                try {
                    Gson gson = new Gson();

                    // A truncated object, or one whose values do not match the bean's field types,
                    // makes fromJson throw. That lands in the catch below, which shows the raw
                    // text instead.
                    NotifiContentBean notifiContentBean = gson.fromJson(content, NotifiContentBean.class);


                    // If the parsed object has no content value, a null reaches setText and the
                    // body shows empty.
                    binding.content.setText(notifiContentBean.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.content.setText(content);
                }


            } else {
                binding.content.setText(content);
            }
        }
        binding.newsTitle.setText(title);
        binding.time.setText(time);


    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_my_news_desc;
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
