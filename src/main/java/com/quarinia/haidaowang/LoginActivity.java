/*
 * Runs the login screen, where a user signs in by phone captcha, by phone and password, or through
 * DingTalk OAuth. Click listeners check the input and the agreement checkbox, then post a message
 * to the handler, which shows a progress dialog and calls the presenter. The presenter answers
 * through sendCaptchaRes and loginAccountAppRes, which dismiss the dialog and either start the
 * resend countdown or store session values and navigate away. Agreement consent and the last
 * captcha send time are kept through BaseApplication, so onResume can continue a countdown that is
 * still running.
 */
package com.quarinia.haidaowang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.android.dingtalk.openauth.AuthLoginParam;
import com.android.dingtalk.openauth.DDAuthApiFactory;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.databinding.ActivityLoginBinding;
import com.quarinia.haidaowang.presenter.LoginPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Value of Message.what that tells the handler to request a captcha; msg.obj then holds the
     * phone number string.
     */
    private static final int SENDCAPTCHA = 1;
    /**
     * Value of Message.what that tells the handler to submit a login; msg.obj then holds a filled
     * AccountBean.
     */
    private static final int POSTLOGIN = 2;

    private ActivityLoginBinding binding;
    private CountDownTimer countDownTimer;

    /**
     * Starts as true, so the captcha form is shown first; the tab listeners change it, and doLogin
     * reads it to choose which fields to check.
     */
    private boolean loginByCaptcha = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SENDCAPTCHA:
                    // The sender has already trimmed this number and checked that it is not empty.
                    String tel = (String) msg.obj;
                    CaptchaBean captchaBean = new CaptchaBean();
                    captchaBean.setAccountMode("tel");
                    captchaBean.setAccountTel(tel);
                    ProgressDlg.showDlg(LoginActivity.this);
                    presenter.sendCaptcha(captchaBean);
                    break;
                case POSTLOGIN:
                    // The dialog is cancelled in loginAccountAppRes, for both success and failure.
                    ProgressDlg.showDlg(LoginActivity.this);
                    AccountBean accountBean = (AccountBean) msg.obj;
                    presenter.loginAccountApp(accountBean);
                    break;
            }
        }
    };


    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // These window calls together draw the layout under the status bar and paint the bar in a
        // fixed light color instead of the translucent default.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(0xe5, 0xee, 0xfc));

        // The first-run consent dialog appears only until "agreement" has been stored as true.
        if (!BaseApplication.get("agreement", false) ) {
            showDialogFirst();
        }

        // Tapping the title asks for location permissions; the result is only logged and changes
        // nothing else on this screen.
        binding.loginTitle.setOnClickListener(view -> {
            //权限的集合
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    .request((allGranted, grantedList, deniedList) -> {
                        Logger.i("--PermissionX---", allGranted+"");
                        Logger.i("--PermissionX---", grantedList.toString());
                        Logger.i("--PermissionX---", deniedList.toString());
                    });
        });


        //字号
        GCTools.setFontSizeAppTitle(binding.loginTitle);
        GCTools.setFontSizeText(binding.loginSubtitle);
        GCTools.setFontSizeTitle(binding.typeCodeTitle);
        GCTools.setFontSizeTitle(binding.typePwdTitle);
        GCTools.setFontSizeText(binding.tel);
        GCTools.setFontSizeText(binding.password);
        GCTools.setFontSizeText(binding.captcha);
        GCTools.setFontSizeText(binding.sendCaptcha);
        GCTools.setFontSizeText(binding.contentProvision);
        GCTools.setFontSizeText(binding.forgotPwd);
        GCTools.setFontSizeText(binding.loginThirdparty);
        GCTools.setFontSizeButton(binding.btnLogin);
        // Applies the default captcha mode to the layout before any tab is tapped.
        switchLogin(loginByCaptcha);


        binding.forgotPwd.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
        });
        binding.btnDingtalk.setOnClickListener(view -> {
            // Without consent, DingTalk login waits for the dialog; its accept button then calls
            // dingtalkLogin directly, without the fast-click check.
            if (!binding.checkProvision.isChecked()){
                showDialog(true, true);
                return;
            }
            // The DingTalk login starts only when GCTools.isFastClick() returns true; otherwise
            // the tap is ignored.
            if (GCTools.isFastClick()) {
                dingtalkLogin();
            }
        });
        binding.showpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Switching the transformation method can move the cursor, so it is put back at
                // the end of the password each time.
                binding.password.setSelection(binding.password.getText().toString().length());
            }else{
                binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.password.setSelection(binding.password.getText().toString().length());
            }
        });
        binding.loginByCode.setOnClickListener(view -> {
            loginByCaptcha = true;
            switchLogin(true);
        });
        binding.loginByPwd.setOnClickListener(view -> {
            loginByCaptcha = false;
            switchLogin(false);
        });
        binding.btnLogin.setOnClickListener(view -> {
            doLogin();
        });
        // Span offsets count characters: 《 of the service agreement is at index 11 and its closing
        // 》 at 18, so the range 11 to 19 covers 《用户服务协议》; 20 to 26 covers 《隐私政策》.
        SpannableString spannableString = new SpannableString("我同意并愿意遵守海道网《用户服务协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                // Opens the in-app web page for document id "1"; the privacy link below uses id
                // "3".
                webView("1", "用户服务协议");
            }
        }, 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                webView("3", "隐私政策");
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 11, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentProvision.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.contentProvision.setMovementMethod(LinkMovementMethod.getInstance()); // 开启文本的点击事件监听
        binding.contentProvision.setHighlightColor(Color.TRANSPARENT);// 将文本选中后的颜色设置透明

        binding.sendCaptcha.setOnClickListener(view -> {
            String tel = binding.tel.getText().toString().trim();
            // The phone number is checked before consent, so an empty number never brings up the
            // agreement dialog.
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            if (!binding.checkProvision.isChecked()){
                // The flags (false, false) make the dialog's accept button send the captcha
                // instead of logging in.
                showDialog(false, false);
                return;
            }
            if (GCTools.isFastClick()) {
                Message message = handler.obtainMessage();
                message.what = SENDCAPTCHA;
                message.obj = tel;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Opens WebViewActivity with the given document id and title as extras; both agreement links
     * in every dialog use this method.
     */
    private void webView(String id, String title) {
        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void dingtalkLogin() {
        // Builds an OAuth authorization-code request with the openid scope, a consent prompt and a
        // fixed state value, then starts the DingTalk authorization flow for this activity.
        AuthLoginParam.AuthLoginParamBuilder authLoginParamBuilder = AuthLoginParam.AuthLoginParamBuilder.newBuilder();
        authLoginParamBuilder.appId("YOUR_DINGTALK_APP_ID");
        authLoginParamBuilder.redirectUri("http://203.0.113.10:8086/redirect/redirectPage.html");
        authLoginParamBuilder.responseType("code");
        authLoginParamBuilder.scope("openid");
        authLoginParamBuilder.state("state");
        authLoginParamBuilder.prompt("consent");
        DDAuthApiFactory.createDDAuthApi(this, authLoginParamBuilder.build()).authLogin();
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void doLogin() {
        // Both modes check phone, then secret, then consent, in that order, so the first missing
        // item is the only one reported.
        if (loginByCaptcha) {
            String tel = binding.tel.getText().toString().trim();
            String captcha = binding.captcha.getText().toString().trim();
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            if (GCTools.isNull(captcha)) {
                showToast("请输入验证码");
                return;
            }
            if (!binding.checkProvision.isChecked()){
                // The flags (true, false) make the dialog's accept button call doLogin again; by
                // then the checkbox is checked, so the call passes.
                showDialog(true, false);
                return;
            }
            AccountBean bean = new AccountBean();
            bean.setTelPhone(tel);
            bean.setCaptcha(captcha);
            // Login type "01" marks captcha login; the phone goes in telPhone, while the password
            // path below puts it in userName with type "02".
            bean.setLoginType("01");
            if (GCTools.isFastClick()) {
                Message message = handler.obtainMessage();
                message.what = POSTLOGIN;
                message.obj = bean;
                handler.sendMessage(message);
            }
        } else {
            String tel = binding.tel.getText().toString().trim();
            String password = binding.password.getText().toString().trim();
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            if (GCTools.isNull(password)) {
                showToast("请输入密码");
                return;
            }
            if (!binding.checkProvision.isChecked()){
                showDialog(true, false);
                return;
            }
            try {
                // Only the encrypted password goes into the bean; if encrypt throws, the exception
                // text is shown as a toast and nothing is sent.
                String encryptedPassword = GCTools.encrypt(password);
                AccountBean bean = new AccountBean();
                bean.setUserName(tel);
                bean.setPassWord(encryptedPassword);
                bean.setLoginType("02");
                if (GCTools.isFastClick()) {
                    Message message = handler.obtainMessage();
                    message.what = POSTLOGIN;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                showToast(e.toString());
            }
        }
    }

    /**
     * Cancels any running timer first, so two countdowns never update the same button. It does not
     * start the new timer; each caller must call start().
     */
    private void initTimer(long mills) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(mills, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the seconds left; for example, 35,000 ms remaining shows
                // "重新发送 35S", and the button stays disabled until onFinish.
                binding.sendCaptcha.setText("重新发送 " + millisUntilFinished / 1000 + "S");
                binding.sendCaptcha.setEnabled(false);
                binding.sendCaptcha.setTextColor(getResources().getColor(R.color.textcolor));
            }

            @Override
            public void onFinish() {
                // On finish the button gets its original text and color back and can be clicked
                // again.
                binding.sendCaptcha.setText("获取验证码");
                binding.sendCaptcha.setEnabled(true);
                binding.sendCaptcha.setTextColor(getResources().getColor(R.color.textcodecolor));

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default 0 makes the elapsed time equal to the current epoch millis, far over 60000,
        // so no timer starts if no captcha was ever sent.
        long sendTime = BaseApplication.get("sendtimecode", 0L);
        long mills = System.currentTimeMillis() - sendTime;
        // Resumes the 60-second lock after leaving and returning; for example, a send 25,000 ms
        // ago restarts the countdown at 35,000 ms.
        if (mills <= 60000) {
            initTimer(60000 - mills);
            countDownTimer.start();
        }
    }

    /**
     * The tab indicators use INVISIBLE so they keep their space, while the form containers use
     * GONE so only one form takes up room.
     */
    private void switchLogin(boolean loginByCaptcha) {
        if (loginByCaptcha) {
            binding.typeCode.setVisibility(View.VISIBLE);
            binding.typePwd.setVisibility(View.INVISIBLE);
            binding.layCode.setVisibility(View.VISIBLE);
            binding.layPwd.setVisibility(View.GONE);
        } else {
            binding.typeCode.setVisibility(View.INVISIBLE);
            binding.typePwd.setVisibility(View.VISIBLE);
            binding.layCode.setVisibility(View.GONE);
            binding.layPwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void loginAccountAppRes(UserInfoBean obj, String msg, boolean success) {
        // Dismisses the progress dialog that the POSTLOGIN branch opened, whatever the outcome.
        ProgressDlg.cancleDlg();
        if (success) {
            showToast(msg);
            // Both branches store the same token, account and permission values, with the
            // permission list saved as JSON. A first login opens ResetPwdActivity and leaves this
            // screen on the back stack; any other login opens HomeActivity and finishes this one.
            if ("true".equals(obj.getIsFirstLogin())) {
                // 首次登录，修改密码
                BaseApplication.set("token", obj.getAccess_token());
                BaseApplication.set("accountid", obj.getAccountId());
                BaseApplication.set("accountusername", obj.getAccountName());
                BaseApplication.set("telphone", obj.getTelPhone());
                BaseApplication.set("accountTel", obj.getTelPhone());
                BaseApplication.set("permissions", new Gson().toJson(obj.getMicroList()));
                Logger.i("----------", new Gson().toJson(obj.getMicroList()));
                Intent intent = new Intent(LoginActivity.this, ResetPwdActivity.class);
                startActivity(intent);
            } else {
                BaseApplication.set("token", obj.getAccess_token());
                BaseApplication.set("accountid", obj.getAccountId());
                BaseApplication.set("telphone", obj.getTelPhone());
                BaseApplication.set("accountTel", obj.getTelPhone());
                BaseApplication.set("accountusername", obj.getAccountName());
                BaseApplication.set("permissions", new Gson().toJson(obj.getMicroList()));
                Logger.i("----------", new Gson().toJson(obj.getMicroList()));
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            showToast(msg);
        }
    }

    @Override
    public void sendCaptchaRes(Object obj, String msg, boolean success) {
        ProgressDlg.cancleDlg();
        if (success) {
            showToast(msg);
            binding.captcha.requestFocus();
            initTimer(60000);
            countDownTimer.start();
            // Stores the send time so that onResume can work out the rest of the 60-second wait.
            BaseApplication.set("sendtimecode", System.currentTimeMillis());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handed to GCTools.exit instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GCTools.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("CheckResult")
    private void showDialogFirst(){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_login_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // Sizes the dialog to 80% of the screen width and 45% of the screen height; showDialog
            // uses 40% of the height.
            params.width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.8f);
            params.height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.45f);
            window.setAttributes(params);
        }
        dialog.setCancelable(false);
        // 此句使得输入框可以唤出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView done = view.findViewById(R.id.done);
        TextView subtitle01 = view.findViewById(R.id.subtitle01);
        TextView subtitle02 = view.findViewById(R.id.subtitle02);
        TextView contentTitle = view.findViewById(R.id.content_title);

        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(subtitle01);
        GCTools.setFontSizeText(subtitle02);
        GCTools.setFontSizeText(contentTitle);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(done);
        // Here 《 is at index 5, so 5 to 13 covers the service agreement in brackets and 14 to 20
        // covers the privacy policy in brackets.
        SpannableString spannableString = new SpannableString("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                webView("1", "用户服务协议");
            }
        }, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                webView("3", "隐私政策");
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance()); // 开启文本的点击事件监听
        content.setHighlightColor(Color.TRANSPARENT);// 将文本选中后的颜色设置透明
        title.setText("用户协议与隐私政策");
        done.setText("同意并继续");
        cancel.setText("不同意");
        cancel.setOnClickListener(view1 -> {
            dialog.cancel();
            BaseApplication.set("agreement", false);
            GCTools.exit(LoginActivity.this);
        });
        done.setOnClickListener(view1 -> {
            dialog.cancel();
            BaseApplication.set("agreement", true);
            binding.checkProvision.setChecked(true);
        });
    }
    @SuppressLint("CheckResult")
    private void showDialog(boolean isLogin, boolean isDingtalk){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_login_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(LoginActivity.this).create();
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.8f);
            params.height = (int) ((getResources().getDisplayMetrics().heightPixels) * 0.4f);
            window.setAttributes(params);
        }
        dialog.setCancelable(false);
        // 此句使得输入框可以唤出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = view.findViewById(R.id.title);
        TextView subtitle01 = view.findViewById(R.id.subtitle01);
        TextView subtitle02 = view.findViewById(R.id.subtitle02);
        TextView contentTitle = view.findViewById(R.id.content_title);
        TextView content = view.findViewById(R.id.content);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView done = view.findViewById(R.id.done);
        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(subtitle01);
        GCTools.setFontSizeText(subtitle02);
        GCTools.setFontSizeText(contentTitle);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(done);
        SpannableString spannableString = new SpannableString("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                webView("1", "用户服务协议");
            }
        }, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                TrackInstrument.trackViewOnClick(view);
                webView("3", "隐私政策");
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance()); // 开启文本的点击事件监听
        content.setHighlightColor(Color.TRANSPARENT);// 将文本选中后的颜色设置透明
        title.setText("用户协议与隐私政策");
        done.setText("同意并继续");
        cancel.setText("不同意");
        cancel.setOnClickListener(view1 -> {
            dialog.cancel();
            BaseApplication.set("agreement", false);
        });
        done.setOnClickListener(view1 -> {
            dialog.cancel();
            BaseApplication.set("agreement", true);
            binding.checkProvision.setChecked(true);
            if (isLogin){
                if (isDingtalk){
                    dingtalkLogin();
                }else {
                    doLogin();
                }
                return;
            }

            // Captcha path: the number is read again here, after the sendCaptcha listener already
            // checked that it was not empty, and is sent without the fast-click check.
            String tel = binding.tel.getText().toString().trim();
            Message message = handler.obtainMessage();
            message.what = SENDCAPTCHA;
            message.obj = tel;
            handler.sendMessage(message);
        });
    }
}
