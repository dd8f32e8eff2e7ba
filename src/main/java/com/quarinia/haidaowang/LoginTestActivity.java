/*
 * Drives the phone-number login screen, with a captcha form and a password form sharing one
 * layout. The captcha request goes to the LoginPresenter through a main-thread Handler. The
 * presenter answers through sendCaptchaRes and loginAccountAppRes, which save the session values
 * in BaseApplication and open the next screen. A 60-second resend countdown survives leaving the
 * screen: the send time is stored under "sendtimecode", and onResume rebuilds the remaining time
 * from it. Sending a captcha or DingTalk sign-in first requires the provision checkbox. If it is
 * unchecked, an agreement dialog is shown, and agreeing continues the blocked action.
 */
package com.quarinia.haidaowang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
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
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.databinding.ActivityLoginTestBinding;
import com.quarinia.haidaowang.presenter.LoginPresenter;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

public class LoginTestActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    private ActivityLoginTestBinding binding;

    /**
     * Tracks which form is showing. It starts true, so the captcha form is shown first, and the
     * two tab listeners flip it.
     */
    private boolean loginByCaptcha = true;
    /**
     * Holds at most one live countdown, because initTimer cancels the previous one before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Message codes for the handler: SENDCAPTCHA carries the phone string, POSTLOGIN carries an
     * AccountBean.
     */
    private static final int SENDCAPTCHA = 1;
    private static final int POSTLOGIN = 2;
    /**
     * Built with no Looper argument while the activity is constructed, so messages are handled on
     * the main thread, where the progress dialog and presenter calls are made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SENDCAPTCHA:
                    String tel = (String) msg.obj;
                    // The captcha request is always sent in "tel" mode with the trimmed number
                    // read when the button was tapped.
                    CaptchaBean captchaBean = new CaptchaBean();
                    captchaBean.setAccountMode("tel");
                    captchaBean.setAccountTel(tel);
                    // Opens the progress dialog before the request; sendCaptchaRes closes it on
                    // both success and failure.
                    ProgressDlg.showDlg(LoginTestActivity.this);
                    presenter.sendCaptcha(captchaBean);
                    break;
                case POSTLOGIN:
                    // The matching close for this dialog is the ProgressDlg.cancleDlg() call at
                    // the top of loginAccountAppRes.
                    ProgressDlg.showDlg(LoginTestActivity.this);
                    AccountBean accountBean = (AccountBean) msg.obj;
                    presenter.loginAccountApp(accountBean);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Clears the translucent status flag, lets the layout extend under the status bar, and
        // paints the bar itself.
        final Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        final View decorView = window.getDecorView();
        // 内容延伸到状态栏下方
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not draw the bar background,
        // so the setStatusBarColor call on the next line would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(0xE5, 0xEE, 0xFC));
        //第一次进入该应用展示提示同意隐私协议
        if (!BaseApplication.get("agreement", false)) {
            showDialogFirst();
        }
        // Prefills the phone field from the number cached by doLogin or by a successful server
        // login.
        if (!GCTools.isNull(BaseApplication.get("telphone", ""))) {
            binding.tel.setText(BaseApplication.get("telphone", ""));
        }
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
        switchLogin(loginByCaptcha);

        binding.forgotPwd.setOnClickListener(v -> {
            Intent intent = new Intent(this, ForgetPwdActivity.class);
            startActivity(intent);
        });

        // An unchecked box routes through the agreement dialog with isLogin and isDingtalk both
        // true. Agreeing there calls dingtalkLogin directly, without the isFastClick gate used
        // here.
        binding.btnDingtalk.setOnClickListener(v -> {
            if (!binding.checkProvision.isChecked()) {
                showDialog(true, true);
                return;
            }
            if (GCTools.isFastClick()) {
                dingtalkLogin();
            }
        });

        binding.showpwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示密码
                binding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // After the transformation is swapped, the cursor is moved back to the end of the
                // text, so typing continues where it was.
                binding.password.setSelection(binding.password.getText().toString().length());

            } else {
                //隐藏密码
                binding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.password.setSelection(binding.password.getText().toString().length());
            }
        });

        // The tabs only switch which input group is visible. The typed phone, captcha and password
        // values are kept.
        binding.loginByCode.setOnClickListener(v -> {
            loginByCaptcha = true;
            switchLogin(loginByCaptcha);
        });
        binding.loginByPwd.setOnClickListener(v -> {
            loginByCaptcha = false;
            switchLogin(loginByCaptcha);
        });
        binding.btnLogin.setOnClickListener(v -> {
            doLogin();
        });

        // The indices count UTF-16 units of this exact string. 11..19 covers the eight characters
        // of 《用户服务协议》 and 20..26 covers 《隐私政策》, which ends the 26-character string. Editing the
        // sentence means recounting all four span ranges.
        SpannableString contentProvision = new SpannableString("我同意并愿意遵守示例站《用户服务协议》和《隐私政策》");
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("1", "用户服务协议");
            }
        }, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("3", "隐私政策");
            }
        }, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same two ranges as the clickable spans, so the links look distinct.
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.contentProvision.setText(contentProvision);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // stops a coloured block from flashing over a tapped link.
        binding.contentProvision.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contentProvision.setHighlightColor(Color.TRANSPARENT);
        //发送验证码
        binding.sendCaptcha.setOnClickListener(v -> {
            // The checks run in order: an empty phone number first, then the provision box, then
            // the fast-click gate. Nothing is sent until all three pass.
            String tel = binding.tel.getText().toString().trim();
            if (GCTools.isNull(tel)) {
                showToast("请输入手机号");
                return;
            }
            if (!binding.checkProvision.isChecked()) {
                showDialog(false, false);
                return;
            }
            if (GCTools.isFastClick()) {
                // The request is posted rather than called directly. It runs on a later pass of
                // the main looper via the SENDCAPTCHA case.
                Message message = handler.obtainMessage();
                message.what = SENDCAPTCHA;
                message.obj = tel;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Opens the document viewer: id "1" is used for the service agreement and "3" for the privacy
     * policy, with the title passed alongside.
     */
    private void webView(String id, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Builds a DingTalk OAuth request (code response type, openid scope, consent prompt) and
     * starts it with authLogin().
     */
    private void dingtalkLogin() {
        AuthLoginParam.AuthLoginParamBuilder builder = AuthLoginParam.AuthLoginParamBuilder.newBuilder();
        builder.appId("YOUR_DINGTALK_APP_ID");
        builder.redirectUri("http://203.0.113.10:8086/redirect/redirectPage.html");
        builder.responseType("code");
        builder.scope("openid");
        builder.state("state");
        builder.prompt("consent");
        DDAuthApiFactory.createDDAuthApi(this, builder.build()).authLogin();
    }

    private void doLogin() {
        String tel = binding.tel.getText().toString().trim();
        if (GCTools.isNull(tel)) {
            showToast("请输入手机号");
            return;
        }
        // Only the length is checked, not the characters. Any 11-character trimmed entry passes,
        // and a 10-character entry gets the format error.
        if (tel.length() != 11) {
            showToast("手机号格式错误");
            return;
        }

        //write the telphone to cache
        BaseApplication.set("telphone", tel);
        // This path does not call the presenter; it caches the number and moves straight to
        // HomeTestActivity. finish() keeps Back from returning to the login screen.
        Intent intent = new Intent(this, HomeTestActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Ticks once per second. The label shows whole seconds left, and the button stays disabled
     * until onFinish re-enables it. With 60000 ms, the first tick shows about 59–60S. A countdown
     * still running is replaced, not run twice.
     */
    private void initTimer(long millisInFuture) {
        // Canceling first matters because onResume and sendCaptchaRes can both call this while an
        // earlier countdown is still running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 45000 ms left shows "45S" and 44999 ms shows
                // "44S".
                binding.sendCaptcha.setText("重新发送"+" "+millisUntilFinished/1000+"S");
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
        // Elapsed time since the last successful captcha send. With no stored time the default 0
        // makes this the current epoch milliseconds, far above 60000, so no timer starts.
        long mills = System.currentTimeMillis()-BaseApplication.get("sendtimecode", 0L);
        // Example: a captcha sent 15000 ms ago gives initTimer(45000), so the button resumes at
        // about 45S. At exactly 60000 a zero-length timer starts and finishes at once, restoring
        // the button.
        if (mills<=60000) {
            initTimer(60000-mills);
            countDownTimer.start();
        }
    }

    /**
     * Left empty, because the progress dialog is shown in the handler and closed in the result
     * callbacks instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 密码登录或者验证码登录切换
     * @param loginByCaptcha
     * true —— 验证码登录
     * false —— 密码登录
     */
    private void switchLogin(boolean loginByCaptcha) {
        // The tab indicators use INVISIBLE so they keep their space and the tab row does not
        // shift. The input groups use GONE so only one form takes up room.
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
        return R.layout.activity_login_test;
    }

    @Override
    protected LoginPresenter createPresenter() {
        // Supplies a fresh LoginPresenter to the base class.
        return new LoginPresenter();
    }

    @Override
    public void loginAccountAppRes(UserInfoBean res, String message, boolean ok) {
        // Closes the dialog opened by the POSTLOGIN case before anything else, so a failed login
        // does not leave it spinning.
        ProgressDlg.cancleDlg();
        Logger.i("----------", new Gson().toJson(res));
        if (ok) {
            showToast(message);
            // The first-login flag is compared as the string "true". Any other value, null
            // included, takes the regular path.
            if ("true".equals(res.getIsFirstLogin())) {//第一次登录
                BaseApplication.set("token", res.getAccess_token());
                BaseApplication.set("accountid", res.getAccountId());
                BaseApplication.set("accountusername", res.getAccountName());
                BaseApplication.set("telphone", res.getTelPhone());
                BaseApplication.set("accountTel", res.getTelPhone());
                // The micro-permission list is stored as a JSON string, so readers must parse it
                // back with Gson.
                BaseApplication.set("permissions", new Gson().toJson(res.getMicroList()));
                Logger.i("----------", new Gson().toJson(res.getMicroList()));
                // The activity is not finished here, so Back from ResetPwdActivity returns to this
                // login screen.
                Intent intent = new Intent(this, ResetPwdActivity.class);
                this.startActivity(intent);
            } else {//登录非第一次登录
                BaseApplication.set("token", res.getAccess_token());
                BaseApplication.set("accountid", res.getAccountId());
                BaseApplication.set("telphone", res.getTelPhone());
                BaseApplication.set("accountTel", res.getTelPhone());
                BaseApplication.set("accountusername", res.getAccountName());
                BaseApplication.set("permissions", new Gson().toJson(res.getMicroList()));
                Logger.i("----------", new Gson().toJson(res.getMicroList()));
                // Regular logins finish this screen after storing the same session keys as the
                // first-login branch.
                Intent intent = new Intent(this, HomeActivity.class);
                this.startActivity(intent);
                this.finish();
            }
        } else {
            showToast(message);
        }
    }

    @Override
    public void sendCaptchaRes(Object res, String message, boolean ok) {
        ProgressDlg.cancleDlg();
        if (ok) {
            showToast(message);
            binding.captcha.requestFocus();
            // A fresh 60000 ms countdown replaces any running one, and the send time is then saved
            // for onResume to resume from.
            initTimer(60000);
            countDownTimer.start();
            BaseApplication.set("sendtimecode", System.currentTimeMillis());
        } else {
            showToast(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handed to GCTools.exit instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GCTools.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialogFirst() {
        // First-run agreement dialog. Unlike showDialog, refusing here calls GCTools.exit, and the
        // dialog is sized to 45% of the screen height instead of 40%.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_login_dialog, null, false);
        Dialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView and the window changes, so the dialog's window
        // already exists when its content, background and size are replaced.
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (null != window) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Sized from the screen, e.g. 1080×2340 px gives 864 px wide and (int)1053.0 = 1053 px
            // high.
            lp.width = (int) (dm.widthPixels * 0.80f);
            lp.height = (int) (dm.heightPixels * 0.45f);
            window.setAttributes(lp);
        }
        // Not cancelable, so Back and taps outside cannot dismiss it. Only the two buttons close
        // it.
        dialog.setCancelable(false);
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
        // In this sentence 5..13 covers 《用户服务协议》 and 14..20 covers 《隐私政策》. These ranges differ
        // from the ones on the login screen because the sentence is different.
        SpannableString contentProvision = new SpannableString("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。");
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("1", "用户服务协议");
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("3", "隐私政策");
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(contentProvision);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        title.setText("用户协议与隐私政策");
        done.setText("同意并继续");
        cancel.setText("不同意");
        // Refusing stores agreement=false and exits, so the dialog shows again on the next launch.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("agreement", false);
            GCTools.exit(LoginTestActivity.this);
        });
        // Agreeing stores the flag that onCreate checks, and ticks the checkbox so later actions
        // skip the agreement dialog.
        done.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("agreement", true);
            binding.checkProvision.setChecked(true);
        });
    }

    /**
     * Agreement dialog shown before an action that needs the provision box. On agree, isLogin true
     * runs dingtalkLogin() when isDingtalk is true and doLogin() when it is false. isLogin false posts
     * SENDCAPTCHA for the current phone field.
     */
    private void showDialog(boolean isLogin, boolean isDingtalk) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_login_dialog, null, false);
        Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (null != window) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            lp.width = (int) (dm.widthPixels * 0.80f);
            // Same layout and link spans as showDialogFirst, but 40% of the screen height, e.g.
            // 936 px on a 2340 px screen.
            lp.height = (int) (dm.heightPixels * 0.40f);
            window.setAttributes(lp);
        }
        dialog.setCancelable(false);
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
        SpannableString contentProvision = new SpannableString("阅读完整的《用户服务协议》和《隐私政策》了解详细内容。");
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("1", "用户服务协议");
            }
        }, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                TrackInstrument.trackViewOnClick(widget);
                webView("3", "隐私政策");
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentProvision.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcodecolor)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(contentProvision);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        title.setText("用户协议与隐私政策");
        done.setText("同意并继续");
        cancel.setText("不同意");
        // Refusing only closes the dialog and stores agreement=false. The user stays on the login
        // screen and the blocked action is dropped.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("agreement", false);
        });
        // Agreeing ticks the box and then resumes the action that was blocked. It does this
        // directly, without the isFastClick gate.
        done.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("agreement", true);
            binding.checkProvision.setChecked(true);
            if (isLogin) {
                if (isDingtalk) {
                    dingtalkLogin();
                } else {
                    doLogin();
                }
            } else {
                // The phone number is read again when the user agrees, so an edit made while the
                // dialog was open is what gets sent.
                String tel = binding.tel.getText().toString().trim();
                Message message = handler.obtainMessage();
                message.what = SENDCAPTCHA;
                message.obj = tel;
                handler.sendMessage(message);
            }
        });
    }
}
