/*
 * Exercises the login, captcha, password-reset, password-change and DingTalk sign-in screens
 * against a backend that the rule builds anew for each test. It also checks the session
 * preferences in BaseApplication that these screens write and clear. Activities are built with
 * Robolectric and driven by clicks, asynchronous answers are awaited with waitFor, and started
 * screens are read back from the shadow of the activity or, on the session-expiry paths, of the
 * application. Captcha codes are read from the backend's log for the phone. The test phone's
 * account has id 1001, and a phone new to the backend gets 1002.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.TestSupport.PASSWORD;
import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.binding;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.login;
import static com.quarinia.haidaowang.TestSupport.openLogin;
import static com.quarinia.haidaowang.TestSupport.pause;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.dingtalk.openauth.AuthLoginParam;
import com.android.dingtalk.openauth.DDAuthApiFactory;
import com.quarinia.haidaowang.databinding.ActivityChangePwdBinding;
import com.quarinia.haidaowang.databinding.ActivityForgetPwdBinding;
import com.quarinia.haidaowang.databinding.ActivityLoginBinding;
import com.quarinia.haidaowang.databinding.ActivityResetPwdBinding;
import com.quarinia.haidaowang.ddauth.DDAuthActivity;
import com.quarinia.haidaowang.http.RetrofitManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The account screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A fresh backend per test: the tests change passwords. */
    @Rule
    public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

    /**
     * A phone with no password yet: its first captcha login creates account 1002 and leads to the
     * set-password screen.
     */
    private static final String NEW_USER = "13800000002";
    /**
     * The replacement password, which passes the app's password rule, unlike the ten-character
     * pair tried first in forgottenPasswordIsReplaced.
     */
    private static final String NEW_PASSWORD = "Qw#8Er$5";
    private static final String HOME = HomeActivity.class.getName();

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // exist before the test clicks.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the captcha button and returns the code the backend logged for the phone. */
    private String sendCaptcha(TextView button, String phone) {
        pause();
        button.performClick();
        // The code is read only after the button turns disabled, the sign that the screen has
        // handled the send.
        waitFor(() -> !button.isEnabled());
        return backend.backend.lastCaptcha(phone);
    }

    /** Logs in by password on a new login screen: the screen it opens, or the refusal's toast. */
    private static String loginByPassword(String phone, String password) {
        Intent next = login(phone, password);
        // login gives null when the login is refused, and the reason is then taken from the last
        // toast, so callers compare one string for both outcomes.
        return next == null ? lastToast() : next.getComponent().getClassName();
    }

    private static String started(Activity activity) {
        // Throws a NullPointerException, failing the test, when the activity started nothing.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The screen started from the application context (the session-expiry paths). */
    private static Intent startedByApp() {
        Application app = RuntimeEnvironment.getApplication();
        // The session-ending path runs asynchronously, so the start is awaited before it is taken.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks the link at index among the text's ClickableSpans, in getSpans order, and checks that
     * it opened WebViewActivity with the given id and title extras.
     */
    private static void clickLink(TextView text, int index, Activity activity, String id, String title) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static void assertSessionCleared() {
        for (String key : new String[]{"token", "accountid", "accountusername", "permissions"}) {
            // The default x makes a missing key fail as well, so each key must be present and
            // empty; the key is the failure message.
            assertEquals(key, "", BaseApplication.get(key, "x"));
        }
    }

    @Test
    public void agreementDialogLinksAgreeAndDisagree() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement dialog is shown as soon as the login screen is set up, and link 0 of its
        // text opens page 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickLink(dialog.findViewById(R.id.content), 0, activity, "1", "用户服务协议");
        dialog.findViewById(R.id.done).performClick();
        // Agreeing is stored and also ticks the provision box on the login screen.
        assertTrue(BaseApplication.get("agreement", false));
        ActivityLoginBinding b = binding(activity);
        assertTrue(b.checkProvision.isChecked());
        clickLink(b.contentProvision, 1, activity, "3", "隐私政策");

        // With the stored answer reset, the next login screen asks again, and cancelling closes
        // that screen.
        BaseApplication.set("agreement", false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(again.isFinishing());
        assertFalse(BaseApplication.get("agreement", true));
    }

    @Test
    public void sendCaptchaCountsDownSixtySeconds() {
        ActivityLoginBinding b = binding(openLogin());
        b.sendCaptcha.performClick();
        // An empty phone is refused with a toast.
        assertEquals("请输入手机号", lastToast());

        b.tel.setText(PHONE);
        assertEquals(6, sendCaptcha(b.sendCaptcha, PHONE).length());
        assertTrue(b.sendCaptcha.getText().toString().startsWith("重新发送 "));
        // idleFor advances the main looper's clock: at 59 s the button is still locked, and at 61
        // s the 60-second countdown has ended and the label is reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(b.sendCaptcha.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(b.sendCaptcha.isEnabled());
        assertEquals("获取验证码", b.sendCaptcha.getText().toString());
    }

    @Test
    public void passwordLoginWithModeSwitchAndShowPassword() {
        ActivityLoginBinding b = binding(openLogin());
        b.loginByPwd.performClick();
        assertEquals(View.VISIBLE, b.layPwd.getVisibility());
        assertEquals(View.GONE, b.layCode.getVisibility());
        b.showpwd.performClick();
        assertTrue(b.password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        b.showpwd.performClick();
        assertTrue(b.password.getTransformationMethod() instanceof PasswordTransformationMethod);
        b.loginByCode.performClick();
        assertEquals(View.VISIBLE, b.layCode.getVisibility());
        assertEquals(View.GONE, b.layPwd.getVisibility());

        assertEquals(HOME, loginByPassword(PHONE, PASSWORD));
        assertEquals("1001", BaseApplication.get("accountid", ""));
    }

    @Test
    public void dingTalkLoginRoutesAsCaptchaLogin() {
        pause();
        ((ActivityLoginBinding) binding(openLogin())).btnDingtalk.performClick();
        // The parameters handed to the DingTalk factory ask for an authorization code with the
        // openid scope.
        AuthLoginParam param = DDAuthApiFactory.getLastAuthLoginParam();
        assertEquals("code", param.getResponseType());
        assertEquals("openid", param.getScope());

        // DDAuthActivity receives the DingTalk answer as the authCode extra. This code signs in
        // account 1002, which has no password, so it is routed like a first captcha login, to
        // ResetPwdActivity.
        Intent answer = new Intent().putExtra("authCode", "dd-code-1002");
        DDAuthActivity first = open(DDAuthActivity.class, answer);
        waitFor(first::isFinishing);
        assertEquals(ResetPwdActivity.class.getName(), started(first));
        assertEquals("1002", BaseApplication.get("accountid", ""));
        assertEquals(36, BaseApplication.get("token", "").length());

        // putExtra on the same intent replaces authCode; this code signs in account 1001, which
        // goes straight home.
        DDAuthActivity known = open(DDAuthActivity.class, answer.putExtra("authCode", "dd-code-1001"));
        waitFor(known::isFinishing);
        assertEquals(HOME, started(known));
        assertEquals("1001", BaseApplication.get("accountid", ""));

        // Without an authCode the screen finishes during setup, with no wait, and shows a failure
        // toast.
        DDAuthActivity none = open(DDAuthActivity.class, new Intent());
        assertTrue(none.isFinishing());
        assertEquals("授权失败", lastToast());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        LoginActivity login = openLogin();
        ((ActivityLoginBinding) binding(login)).forgotPwd.performClick();
        // The forgotten-password screen is built from the intent the login screen started, so it
        // gets whatever extras login passed.
        ForgetPwdActivity activity = open(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        ActivityForgetPwdBinding b = binding(activity);
        b.tel.setText(PHONE);
        b.captcha.setText(sendCaptcha(b.sendCaptcha, PHONE));
        b.pwd.setText("Qw#8Er$555");
        b.resetpwd.setText("Qw#8Er$555");
        b.btnPwd.performClick();
        // The two entries match but the password rule refuses them, with a toast naming the 8-16
        // length range, and the screen stays open for the second try.
        assertTrue(lastToast().startsWith("请输入正确的密码(长度8-16"));
        b.pwd.setText(NEW_PASSWORD);
        b.resetpwd.setText(NEW_PASSWORD);
        b.btnPwd.performClick();
        waitFor(activity::isFinishing);

        assertEquals(HOME, loginByPassword(PHONE, NEW_PASSWORD));
        // After the reset, the old password is refused with the wrong-account-or-password toast.
        assertEquals("账号或密码错误", loginByPassword(PHONE, PASSWORD));
    }

    @Test
    public void firstLoginSetsPasswordThenOpensHome() {
        LoginActivity login = openLogin();
        ActivityLoginBinding b = binding(login);
        b.tel.setText(NEW_USER);
        b.captcha.setText(sendCaptcha(b.sendCaptcha, NEW_USER));
        pause();
        b.btnLogin.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("1002", BaseApplication.get("accountid", ""));

        ResetPwdActivity reset = open(ResetPwdActivity.class, shadowOf(login).getNextStartedActivity());
        ActivityResetPwdBinding r = binding(reset);
        r.pwd.setText(NEW_PASSWORD);
        r.resetpwd.setText(NEW_PASSWORD);
        r.btnPwd.performClick();
        waitFor(reset::isFinishing);
        // Setting the first password closes the screen and opens home, and the new pair then works
        // for password login.
        assertEquals(HOME, started(reset));
        assertEquals(HOME, loginByPassword(NEW_USER, NEW_PASSWORD));
    }

    @Test
    public void changePasswordFromMyTab() {
        assertEquals(HOME, loginByPassword(PHONE, PASSWORD));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.nav_item_my).performClick();
        // Idling lets the My tab's content appear before change_pwd is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.change_pwd).performClick();
        ChangePwdActivity activity = open(ChangePwdActivity.class, shadowOf(home).getNextStartedActivity());
        ActivityChangePwdBinding b = binding(activity);
        // The phone of the session is filled in, and the captcha is sent to it.
        assertEquals(PHONE, b.tel.getText().toString());
        b.captcha.setText(sendCaptcha(b.sendCaptcha, PHONE));
        b.pwd.setText(NEW_PASSWORD);
        b.resetpwd.setText(NEW_PASSWORD);
        b.btnPost.performClick();
        waitFor(activity::isFinishing);
        assertEquals(HOME, loginByPassword(PHONE, NEW_PASSWORD));
    }

    @Test
    public void homeTokenCheckEndsUnknownSession() {
        // A token the backend does not know, with an account id, makes HomeActivity's token check
        // end the session.
        BaseApplication.set("token", "no-longer-known");
        BaseApplication.set("accountid", "1001");
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent login = startedByApp();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertSessionCleared();
        assertEquals("登录状态已过期", lastToast());
    }

    @Test
    public void backOnLoginAndHomeLeavesTheApp() {
        LoginActivity login = openLogin();
        ForgetPwdActivity other = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Back on the login screen finishes it and the other open screen as well, so the app is
        // left; home does the same below.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        other = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertTrue(other.isFinishing());
    }

    /** Leaving the screen and opening it again within 60 s goes on with the time left. */
    @Test
    public void countdownResumesWithTimeLeft() {
        ActivityLoginBinding b = binding(openLogin());
        b.tel.setText(PHONE);
        sendCaptcha(b.sendCaptcha, PHONE);
        // 20 s pass away from the screen; the app measures them on the wall clock.
        BaseApplication.set("sendtimecode", BaseApplication.get("sendtimecode", 0L) - 20000);
        ActivityForgetPwdBinding f = binding(open(ForgetPwdActivity.class, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.sendCaptcha.isEnabled());
        assertTrue(f.sendCaptcha.getText().toString().matches("重新发送 (3\\d|40)S"));

        // Another 41 s back makes 61 s since the send, beyond the 60 s lock, so a new screen
        // starts enabled.
        BaseApplication.set("sendtimecode", BaseApplication.get("sendtimecode", 0L) - 41000);
        ActivityLoginBinding again = binding(openLogin());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.sendCaptcha.isEnabled());
    }

    /** A 401 answer (here to updatePwd with a token the backend doesn't know) ends the session. */
    @Test
    public void unauthorizedAnswerEndsSession() {
        BaseApplication.set("token", "no-longer-known");
        BaseApplication.set("accountid", "1001");
        BaseApplication.set("accountusername", "测试用户");
        // All four session keys are filled so that their clearing can be seen.
        BaseApplication.set("permissions", "[]");
        ResetPwdActivity activity = open(ResetPwdActivity.class, null);
        // Taken after the screen opens, so a different instance afterwards shows the client was
        // rebuilt when the session ended.
        RetrofitManager before = RetrofitManager.getInstance();
        ActivityResetPwdBinding b = binding(activity);
        b.pwd.setText(NEW_PASSWORD);
        b.resetpwd.setText(NEW_PASSWORD);
        b.btnPwd.performClick();
        Intent login = startedByApp();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started from the application context, so its intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertSessionCleared();
        assertNotSame(before, RetrofitManager.getInstance());
        // The reset screen itself stays open; the login screen is started over it.
        assertFalse(activity.isFinishing());
    }
}
