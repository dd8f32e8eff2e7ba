/*
 * Resets a forgotten password by phone number. The user requests a captcha and enters it with the
 * new password twice; the form then sends the phone, the captcha and the GCTools.encrypt result of
 * the password through PwdPresenter.forgetPwd. After a successful send, the captcha button is
 * locked for sixty seconds. The send time is stored under "sendtimecode" so onResume can continue
 * the remaining countdown when the screen is reopened. Presenter results arrive in sendCaptchaRes
 * and forgetPwdRes, and a successful reset closes the screen.
 */
package com.quarinia.haidaowang;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.contract.PwdContract;
import com.quarinia.haidaowang.databinding.ActivityForgetPwdBinding;
import com.quarinia.haidaowang.presenter.PwdPresenter;
import com.quarinia.haidaowang.utils.GCTools;

public class ForgetPwdActivity extends BaseMVPActivity<PwdPresenter> implements PwdContract.View {
    private ActivityForgetPwdBinding binding;
    /**
     * Null until initTimer first runs; initTimer cancels any earlier instance, so at most one
     * countdown updates the button.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgetPwdBinding.inflate(getLayoutInflater());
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
        GCTools.setFontSizeAppTitle(binding.title);
        GCTools.setFontSizeText(binding.subtitle);
        GCTools.setFontSizeText(binding.tel);
        GCTools.setFontSizeText(binding.captcha);
        GCTools.setFontSizeText(binding.sendCaptcha);
        GCTools.setFontSizeText(binding.pwd);
        GCTools.setFontSizeText(binding.resetpwd);
        GCTools.setFontSizeButton(binding.btnPwd);
        binding.btnBack.setOnClickListener(v -> finish());
        binding.showpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示密码
                binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // The cursor is put back at the end after the transformation changes, so typing
                // continues after the existing text.
                binding.pwd.setSelection(binding.pwd.getText().toString().length());
            } else {
                //隐藏密码
                binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.pwd.setSelection(binding.pwd.getText().toString().length());
            }
        });
        binding.showresetpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示密码
                binding.resetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.resetpwd.setSelection(binding.resetpwd.getText().toString().length());
            } else {
                //隐藏密码
                binding.resetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.resetpwd.setSelection(binding.resetpwd.getText().toString().length());
            }
        });
        // Only warns when the field loses focus and blocks nothing; the same rule is checked again
        // on submit.
        binding.pwd.setOnFocusChangeListener((v, hasFocus) -> {
            String pwd = binding.pwd.getText().toString().trim();
            if (!hasFocus) {
                if (!GCTools.validate(pwd)) {
                    showToast("请输入正确的密码(长度8-16，必须包含数字、大小写字母、特殊符号，且不能有3位以上连续或重复字段(如aaa，123等))");
                }
            }
        });
        // Checks run in order: phone, captcha, password present, both passwords equal, password
        // rule. The first failure shows its message and stops, so each tap shows at most one
        // message.
        binding.btnPwd.setOnClickListener(v -> {
            String tel = binding.tel.getText().toString().trim();
            String captcha = binding.captcha.getText().toString().trim();
            // Both passwords are trimmed before comparing, so leading or trailing spaces in either
            // field are ignored.
            String pwd = binding.pwd.getText().toString().trim();
            String resetpwd = binding.resetpwd.getText().toString().trim();
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            if (GCTools.isNull(captcha)) {
                showToast("请输入验证码");
                return;
            }
            if (GCTools.isNull(pwd)) {
                showToast("请输入密码");
                return;
            }
            if (!pwd.equals(resetpwd)) {
                showToast("两次输入的密码不一致");
                return;
            }
            if (!pwd.equals(resetpwd)) {
                showToast("两次输入的密码不一致");
                return;
            }
            if (!GCTools.validate(pwd)) {
                showToast("请输入正确的密码(长度8-16，必须包含数字、大小写字母、特殊符号，且不能有3位以上连续或重复字段(如aaa，123等))");
                return;
            }
            //调接口
            try {
                AccountBean accountBean = new AccountBean();
                accountBean.setCaptcha(captcha);
                accountBean.setTelPhone(tel);
                accountBean.setPassWord(GCTools.encrypt(pwd));
                presenter.forgetPwd(accountBean);
            } catch (Exception e) {
                showToast(e.toString());
            }
        });
        binding.sendCaptcha.setOnClickListener(v -> {
            String tel = binding.tel.getText().toString().trim();
            // Only a non-empty phone number is required. The countdown starts in sendCaptchaRes,
            // so a failed send leaves the button usable.
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            CaptchaBean captchaBean = new CaptchaBean();
            captchaBean.setAccountMode("tel");
            captchaBean.setAccountTel(tel);
            presenter.sendCaptcha(captchaBean);
        });
    }

    /**
     * Counts down longTime in one-second ticks with the button disabled. onFinish restores the
     * label and enables it again. A countdown still running is replaced, not run twice.
     */
    private void initTimer(long longTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(longTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds by integer division: 45600 ms left shows 45S.
                binding.sendCaptcha.setText("重新发送 " + millisUntilFinished / 1000 + "S");
                // The button is disabled on each tick, so it stays off for the whole countdown
                // until onFinish enables it.
                binding.sendCaptcha.setEnabled(false);
                binding.sendCaptcha.setTextColor(getResources().getColor(R.color.textcolor));
            }

            @Override
            public void onFinish() {
                binding.sendCaptcha.setText("获取验证码");
                binding.sendCaptcha.setEnabled(true);
                binding.sendCaptcha.setTextColor(getResources().getColor(R.color.textcodecolor));
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // For example, a captcha sent 15000 ms ago gives an intervaltime of 15000, which is within
        // 60000, so a 45000 ms countdown starts. With nothing stored the value is 0, the interval
        // is the whole current epoch time, and no countdown starts.
        long checktime = 60000;//设定的一分钟，单位毫秒
        long localtime = BaseApplication.get("sendtimecode", 0L);
        long currenttime = System.currentTimeMillis();
        long intervaltime = currenttime - localtime;//计算的出时间间隔
        if (intervaltime <= checktime) {
            checktime = checktime - intervaltime;//剩余的倒计时时间
            initTimer(checktime);
            countDownTimer.start();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected PwdPresenter createPresenter() {
        return new PwdPresenter();
    }

    /**
     * Success closes the screen; on failure the message is shown and the form keeps its input.
     */
    @Override
    public void forgetPwdRes(Object obj, String msg, boolean success) {
        if (success) {
            showToast(msg);
            finish();
        } else {
            showToast(msg);
        }
    }

    /**
     * This screen never updates a password; the contract requires the method.
     */
    @Override
    public void updatePwdRes(Object obj, String msg, boolean success) {

    }

    @Override
    public void sendCaptchaRes(Object obj, String msg, boolean success) {
        // Moves focus to the captcha field, starts a fresh 60000 ms countdown and records the send
        // time that onResume uses to resume it.
        if (success) {
            showToast(msg);
            binding.captcha.requestFocus();
            initTimer(60000);//设定的一分钟，单位毫秒
            countDownTimer.start();
            BaseApplication.set("sendtimecode", System.currentTimeMillis());
        } else {
            showToast(msg);
        }
    }

    /**
     * Left empty; this screen shows no loading state through the contract.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
