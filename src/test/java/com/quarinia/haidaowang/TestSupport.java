package com.quarinia.haidaowang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quarinia.backend.Backend;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** What the tests share: the backend stand-in on the app's port, waiting, and the last toast. */
public final class TestSupport {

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
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
