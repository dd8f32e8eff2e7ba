package com.quarinia.haidaowang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarinia.backend.Backend;
import com.quarinia.haidaowang.databinding.ActivityLoginBinding;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import cn.hutool.http.HttpRequest;

/**
 * What the tests share: the backend stand-in on the app's port, waiting, the last toast, the
 * screens' bindings, a login as a person does it and a call to the backend.
 */
public final class TestSupport {

    /** The app's api_host setting. */
    public static final String HOST = "http://127.0.0.1:18086/";
    /** The seeded user who has messages, a profile and feedback, and its password. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc@1357";

    private TestSupport() {
    }

    /** Runs the backend stand-in on the port of the app's api_host setting for one test class. */
    public static final class BackendRule extends ExternalResource {
        public Backend backend;

        @Override
        protected void before() throws Throwable {
            backend = Backend.start(18086, Paths.get("stubs/backend/seed.json"));
        }

        @Override
        protected void after() {
            backend.stop();
        }
    }

    /** Runs the main looper until the condition holds; answers from the backend arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast: the app's toasts carry a custom view with title_tv. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.title_tv)).getText().toString();
    }

    /** Lets the click throttle of GCTools.isFastClick pass again, as a person's pause would. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The view binding the screen keeps in its "binding" field. */
    @SuppressWarnings("unchecked")
    public static <B> B binding(Activity activity) {
        try {
            Field field = activity.getClass().getDeclaredField("binding");
            field.setAccessible(true);
            return (B) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the login screen: agrees to the first-run dialog, or later ticks the provision box. */
    public static LoginActivity openLogin() {
        boolean firstRun = !BaseApplication.get("agreement", false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (firstRun) {
            ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        } else {
            ((ActivityLoginBinding) binding(activity)).checkProvision.performClick();
        }
        return activity;
    }

    /**
     * Logs in by password on a new login screen, as a person does: the intent of the screen it
     * starts, or null when the login is refused (the last toast says why).
     */
    public static Intent login(String phone, String password) {
        LoginActivity activity = openLogin();
        ActivityLoginBinding b = binding(activity);
        b.loginByPwd.performClick();
        b.tel.setText(phone);
        b.password.setText(password);
        int toasts = ShadowToast.shownToastCount();
        pause();
        b.btnLogin.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in on the login screen and opens the home screen it starts. */
    public static HomeActivity home(String phone, String password) {
        return Robolectric.buildActivity(HomeActivity.class, login(phone, password)).setup().get();
    }

    /** A call to the backend with the given token, as the app makes it; returns the answer. */
    public static String post(String path, String token) {
        return HttpRequest.post(HOST + path).header("Authorization", "Bearer " + token).body("{}").execute().body();
    }
}
