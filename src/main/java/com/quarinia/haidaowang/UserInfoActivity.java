/*
 * Shows the signed-in account's profile: nickname, phone, email, gender and creation date. It also
 * has an edit button that opens EditUserInfoActivity. Each onResume builds an AccountBean with the
 * stored "accountid" and asks UserAccountPresenter for the data. Because of that, returning from
 * the edit screen reloads what is shown. getUserInfoRes fills the fields on success or shows the
 * message on failure. updateUserRes of the shared contract is left empty here.
 */
package com.quarinia.haidaowang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.contract.UserAccountContract;
import com.quarinia.haidaowang.databinding.ActivityUserInfoBinding;
import com.quarinia.haidaowang.presenter.UserAccountPresenter;
import com.quarinia.haidaowang.utils.GCTools;

public class UserInfoActivity extends BaseMVPActivity<UserAccountPresenter> implements UserAccountContract.View {

    private ActivityUserInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //沉浸式状态栏，并设置状态栏颜色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229,238,252));

        binding.tabbar.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.tabbar.title.setText("个人资料");
        // Text and title sizes are set once, when the screen is created, from the GCTools font
        // settings.
        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeText(binding.nickName);
        GCTools.setFontSizeText(binding.nickNameTitle);
        GCTools.setFontSizeText(binding.accountTel);
        GCTools.setFontSizeText(binding.accountTelTitle);
        GCTools.setFontSizeText(binding.accountEmail);
        GCTools.setFontSizeText(binding.accountEmailTitle);
        GCTools.setFontSizeText(binding.gender);
        GCTools.setFontSizeText(binding.genderTitle);
        GCTools.setFontSizeText(binding.createTime);
        GCTools.setFontSizeText(binding.createTimeTitle);
        GCTools.setFontSizeButton(binding.btnEdit);

        binding.btnEdit.setOnClickListener(v -> {
            Intent intent = new Intent(this, EditUserInfoActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made on every resume, not once in onCreate, so edits made elsewhere show
        // up when the user comes back. If no account id is stored, the empty default is sent.
        AccountBean accountBean = new AccountBean();
        accountBean.setAccountId(BaseApplication.get("accountid", ""));
        presenter.getUserInfo(accountBean);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserAccountPresenter createPresenter() {
        return new UserAccountPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void updateUserRes(Object ret, String message, boolean success) {

    }

    @Override
    public void getUserInfoRes(AccountUserInfoBean accountUserInfoBean, String msg, boolean success) {
        if (success) {
            // A successful response with no bean leaves the fields as they were.
            if (accountUserInfoBean != null) {
                binding.nickName.setText(accountUserInfoBean.getNickName());
                binding.accountTel.setText(accountUserInfoBean.getAccountTel());
                binding.accountEmail.setText(accountUserInfoBean.getAccountEmail());
                if (GCTools.isNull(accountUserInfoBean.getGender())) {
                    binding.gender.setText("");
                } else {
                    // Gender "1" shows 男; any other non-empty value shows 女; an empty value leaves
                    // the field blank.
                    String gender = "1".equals(accountUserInfoBean.getGender()) ? "男" : "女";
                    binding.gender.setText(gender);
                }
                if (GCTools.isNull(accountUserInfoBean.getCreateTime())) {
                    binding.createTime.setText("");
                } else {
                    // The creation time is first converted with GCTools.getTime, then formatted as
                    // a date with GCTools.getDetaYMD. An empty value shows blank.
                    binding.createTime.setText(GCTools.getDetaYMD(GCTools.getTime(accountUserInfoBean.getCreateTime())));
                }
            }
        } else {
            showToast(msg);
        }
    }
}
