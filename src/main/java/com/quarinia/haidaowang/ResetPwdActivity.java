/*
 * Lets the signed-in account set a new password, entered twice. The password fields can each be
 * shown or hidden with their own check box. On submit the entries are checked, the account id is
 * read from the value stored under "accountid", and an AccountBean carrying the GCTools.encrypt
 * output is handed to PwdPresenter.updatePwd. The presenter answers through updatePwdRes, which
 * opens HomeActivity and closes this screen on success. The captcha and forget-password callbacks
 * of the shared PwdContract are left empty.
 */
package com.quarinia.haidaowang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.contract.PwdContract;
import com.quarinia.haidaowang.databinding.ActivityResetPwdBinding;
import com.quarinia.haidaowang.presenter.PwdPresenter;
import com.quarinia.haidaowang.utils.GCTools;

public class ResetPwdActivity extends BaseMVPActivity<PwdPresenter> implements PwdContract.View {

    private ActivityResetPwdBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //沉浸式状态栏，并设置状态栏颜色
        Window window = getWindow();
        // Drops the translucent status bar and lets the layout draw under it, then paints the bar
        // itself with one fixed colour, so the header and status bar read as one surface.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229,238,252));

        // Swapping the transformation method redisplays the text, so the cursor is put back at the
        // end of what was typed. This keeps typing going after the last character.
        binding.showpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.pwd.setSelection(binding.pwd.getText().toString().length());
            } else {
                binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.pwd.setSelection(binding.pwd.getText().toString().length());
            }
        });

        binding.showresetpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.resetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.resetpwd.setSelection(binding.resetpwd.getText().toString().length());
            } else {
                binding.resetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.resetpwd.setSelection(binding.resetpwd.getText().toString().length());
            }
        });

        binding.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.btnPwd.setOnClickListener(v -> {
            // Both entries are trimmed, so leading or trailing spaces are ignored. For example, "
            // Ab1!x" and "Ab1!x" count as the same password.
            String pwd = binding.pwd.getText().toString().trim();
            String resetpwd = binding.resetpwd.getText().toString().trim();
            // Checks run in order and only the first failure is shown: empty, then the two entries
            // differ, then GCTools.validate rejects it. Nothing reaches the presenter until all
            // three pass.
            if (GCTools.isNull(pwd)) {
                showToast("请输入密码");
            } else if (!pwd.equals(resetpwd)) {
                showToast("两次输入的密码不一致");
            } else if (!GCTools.validate(pwd)) {
                showToast("请输入正确的密码(长度8-16，必须包含数字、大小写字母、特殊符号，且不能有3位以上连续或重复字段(如aaa，123等))");
            } else {
                try {
                    AccountBean accountBean = new AccountBean();
                    // With no stored account id the empty default is sent as is.
                    accountBean.setAccountId(BaseApplication.get("accountid", ""));
                    accountBean.setPassWord(GCTools.encrypt(pwd));
                    presenter.updatePwd(accountBean);
                } catch (Exception e) {
                    showToast(e.toString());
                }
            }
        });

        GCTools.setFontSizeAppTitle(binding.title);
        GCTools.setFontSizeText(binding.subtitle);
        GCTools.setFontSizeText(binding.pwd);
        GCTools.setFontSizeText(binding.resetpwd);
        GCTools.setFontSizeButton(binding.btnPwd);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected PwdPresenter createPresenter() {
        return new PwdPresenter();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void sendCaptchaRes(Object ret, String message, boolean success) {

    }

    @Override
    public void forgetPwdRes(Object ret, String message, boolean success) {

    }

    @Override
    public void updatePwdRes(Object ret, String message, boolean success) {
        // Both outcomes show the presenter's message. Only success moves on to HomeActivity and
        // finishes this screen, so after a failure the user can try again.
        if (success) {
            showToast(message);
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            showToast(message);
        }
    }
}
