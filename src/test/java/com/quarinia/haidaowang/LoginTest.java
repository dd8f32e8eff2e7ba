/*
 * Drives LoginActivity's captcha login against the class's backend. sendCaptcha types the seeded
 * phone, taps send, waits until the send button is disabled, then reads the code the backend
 * recorded for that phone. Each test then types a code and taps login: success is shown by
 * HomeActivity starting and the session being stored, and refusal by the server's toast with no
 * session stored.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.binding;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.openLogin;
import static com.quarinia.haidaowang.TestSupport.pause;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quarinia.haidaowang.databinding.ActivityLoginBinding;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login on LoginActivity against the backend stand-in, as a new user does it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started once for the class; its backend also records each captcha it issues, which
     * sendCaptcha reads back.
     */
    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /** Sends the captcha from the screen and reads the code the backend logged for the phone. */
    static String sendCaptcha(ActivityLoginBinding b) {
        b.tel.setText(PHONE);
        pause();
        b.sendCaptcha.performClick();
        // A disabled button is taken as the sign that the request went out, so the backend already
        // has the code when it is read below.
        waitFor(() -> !b.sendCaptcha.isEnabled());
        String code = BACKEND.backend.lastCaptcha(PHONE);
        assertNotNull(code);
        return code;
    }

    @Test
    public void captchaLoginStoresSessionAndOpensHome() {
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = binding(activity);
        b.captcha.setText(sendCaptcha(b));
        pause();
        b.btnLogin.performClick();
        // A successful login finishes the login screen after starting home, so finishing marks the
        // end of the request.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", BaseApplication.get("accountid", ""));
        assertEquals(PHONE, BaseApplication.get("telphone", ""));
        assertEquals(PHONE, BaseApplication.get("accountTel", ""));
        assertEquals("测试用户", BaseApplication.get("accountusername", ""));
        // The stored token has 36 characters, the length of a UUID in its usual text form.
        assertEquals(36, BaseApplication.get("token", "").length());
        // The permissions value is a JSON array of three services, the tiles the home grid shows.
        assertEquals(3, com.google.gson.JsonParser.parseString(
                BaseApplication.get("permissions", "")).getAsJsonArray().size());
    }

    @Test
    public void wrongCaptchaIsRefusedWithServerMessage() {
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = binding(activity);
        String code = sendCaptcha(b);
        // Picks a six-digit code that always differs from the issued one, even when the issued
        // code is 000000.
        b.captcha.setText(code.equals("000000") ? "111111" : "000000");
        pause();
        b.btnLogin.performClick();
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused code stores no token at all.
        assertEquals("", BaseApplication.get("token", ""));
    }
}
