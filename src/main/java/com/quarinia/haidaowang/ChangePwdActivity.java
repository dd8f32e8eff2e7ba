/*
 * Resets the password of a phone account with an SMS captcha. A send tap asks PwdPresenter for a
 * code, and on success a 60-second cooldown starts and its start time is saved so onResume can
 * pick it up again. A submit tap checks the fields, encrypts the new password with GCTools.encrypt
 * and sends it with the phone and captcha through forgetPwd. Each request shows ProgressDlg, which
 * the matching result callback dismisses, and forgetPwdRes closes the screen on success.
 */
package com.quarinia.haidaowang;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.contract.PwdContract;
import com.quarinia.haidaowang.databinding.ActivityChangePwdBinding;
import com.quarinia.haidaowang.presenter.PwdPresenter;
import com.quarinia.haidaowang.utils.GCTools;

/**
 * Changes the logged-in user's password with an SMS captcha sent to the account's phone. It
 * sends the same request as ForgetPwdActivity and shares its captcha cooldown ("sendtimecode").
 */
public class ChangePwdActivity extends BaseMVPActivity<PwdPresenter> implements PwdContract.View {

    private ActivityChangePwdBinding binding;
    /**
     * The single running cooldown, kept so initTimer can cancel it before creating another.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.tabbar.btnBack.setOnClickListener(v -> finish());
        binding.tabbar.title.setText("修改密码");
        // Prefilled with the phone stored under "accountTel", or left empty when none is stored.
        binding.tel.setText(BaseApplication.get("accountTel", ""));

        GCTools.setFontSizeTitle(binding.tabbar.title);
        GCTools.setFontSizeText(binding.telTitle);
        GCTools.setFontSizeText(binding.tel);
        GCTools.setFontSizeText(binding.captchaTitle);
        GCTools.setFontSizeText(binding.captcha);
        GCTools.setFontSizeText(binding.sendCaptcha);
        GCTools.setFontSizeText(binding.pwdTitle);
        GCTools.setFontSizeText(binding.pwd);
        GCTools.setFontSizeText(binding.resetpwdTitle);
        GCTools.setFontSizeText(binding.resetpwd);
        GCTools.setFontSizeButton(binding.btnPost);

        binding.showpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Switching the transformation method resets the cursor, so it goes back to the end.
            binding.pwd.setSelection(binding.pwd.getText().toString().length());
        });
        binding.showresetpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.resetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                binding.resetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.resetpwd.setSelection(binding.resetpwd.getText().toString().length());
        });

        // The countdown starts in sendCaptchaRes, only when the server reports success.
        binding.sendCaptcha.setOnClickListener(v -> {
            String tel = binding.tel.getText().toString().trim();
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            CaptchaBean captchaBean = new CaptchaBean();
            // The account is identified in "tel" mode, so only the phone number goes with the
            // request.
            captchaBean.setAccountMode("tel");
            captchaBean.setAccountTel(tel);
            ProgressDlg.showDlg(this);
            presenter.sendCaptcha(captchaBean);
        });

        binding.btnPost.setOnClickListener(v -> {
            String tel = binding.tel.getText().toString().trim();
            String captcha = binding.captcha.getText().toString().trim();
            String pwd = binding.pwd.getText().toString().trim();
            String resetpwd = binding.resetpwd.getText().toString().trim();
            // Checks run in order; only the first failure is shown.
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
            // Both fields are trimmed before this comparison, so leading or trailing spaces never
            // make the two entries differ.
            if (!pwd.equals(resetpwd)) {
                showToast("两次输入的密码不一致");
                return;
            }
            if (!GCTools.validate(pwd)) {
                showToast("请输入正确的密码(长度8-16，必须包含数字、大小写字母、特殊符号，且不能有3位以上连续或重复字段(如aaa，123等))");
                return;
            }
            try {
                AccountBean accountBean = new AccountBean();
                accountBean.setCaptcha(captcha);
                accountBean.setTelPhone(tel);
                // Only the encrypted form is sent. If encryption throws, the catch shows the
                // exception text and no request is made, because showDlg comes after encrypt.
                accountBean.setPassWord(GCTools.encrypt(pwd));
                ProgressDlg.showDlg(this);
                presenter.forgetPwd(accountBean);
            } catch (Exception e) {
                showToast(e.toString());
            }
        });
    }

    /**
     * Counts down longTime in one-second ticks with the send button disabled. A countdown still
     * running (onResume after a send) is replaced, not run twice.
     */
    private void initTimer(long longTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(longTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds gives the label: 45000 shows
                // "重新发送 45S" and 44999 shows 44S.
                binding.sendCaptcha.setText("重新发送 " + millisUntilFinished / 1000 + "S");
                // Disabled on every tick, so no new send is possible until onFinish enables the
                // button again.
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
        // Resumes the cooldown of a captcha sent less than a minute ago, from any screen.
        long mills = System.currentTimeMillis() - BaseApplication.get("sendtimecode", 0L);
        // With no stored send time, the default 0 makes the difference the whole epoch time, so no
        // countdown starts. For example, a send 15000 ms ago gives initTimer(45000).
        if (mills <= 60000) {
            initTimer(60000 - mills);
            countDownTimer.start();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected PwdPresenter createPresenter() {
        return new PwdPresenter();
    }

    @Override
    public void forgetPwdRes(Object obj, String msg, boolean success) {
        ProgressDlg.cancleDlg();
        // The message is shown on both outcomes, and only success closes the screen.
        showToast(msg);
        if (success) {
            finish();
        }
    }

    /**
     * Empty because this screen calls only sendCaptcha and forgetPwd, never the request that
     * answers here.
     */
    @Override
    public void updatePwdRes(Object obj, String msg, boolean success) {

    }

    @Override
    public void sendCaptchaRes(Object obj, String msg, boolean success) {
        ProgressDlg.cancleDlg();
        showToast(msg);
        if (success) {
            // Moves focus to the captcha field so the received code can be typed at once.
            binding.captcha.requestFocus();
            initTimer(60000);
            countDownTimer.start();
            // Stored as epoch milliseconds, the base of the 60000 ms window that onResume checks.
            BaseApplication.set("sendtimecode", System.currentTimeMillis());
        }
    }

    /**
     * Empty because ProgressDlg is shown and dismissed directly around each request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
