/*
 * Starts the app as the launcher does: it reads the launch intent from the package manager, loads
 * the class it names, builds that activity and checks that it is the login screen with the
 * expected left padding. The texts of the visible views, and of the latest dialog when one is
 * showing, are gathered by walking the view tree, printed, and checked for two expected labels.
 * snapshot lays a view out at its own size, or at 1080x1920 when it has none, draws it into a
 * bitmap and writes a PNG.
 */
package com.quarinia.haidaowang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the manifest's application and launcher activity under Robolectric with the
 * backend stand-in running. Prints the texts on the screen and writes PNGs under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The intent comes from the manifest's launcher entry, so a different launcher activity
        // shows up here as a wrong class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(LoginActivity.class, activity.getClass());
        // This is 24dp in pixels at the current density, rounded: 48 at density 2.0 and 63 at
        // 2.625.
        int margin = Math.round(24 * app.getResources().getDisplayMetrics().density);
        assertEquals(margin, activity.findViewById(R.id.main).getPaddingLeft());

        List<String> texts = new ArrayList<>();
        View screen = activity.getWindow().getDecorView();
        collectTexts(screen, texts);
        snapshot(screen, "login");
        // A dialog has its own window outside the activity's decor view, so its texts and picture
        // are taken separately.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
            snapshot(dialog.getWindow().getDecorView(), "login-dialog");
        }
        System.out.println("Screen texts: " + texts);
        assertTrue(texts.contains("获取验证码"));
        assertTrue(texts.contains("用户协议与隐私政策"));
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not visible is skipped along with all its children, so a visible child
        // inside a hidden group is left out too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text, an EditText with no input included, adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void snapshot(View view, String name) throws Exception {
        // A view that has never been laid out reports zero size, and 1080x1920 is used instead so
        // the bitmap is not empty.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        // Measuring and laying out with EXACTLY specs forces the tree to that size before drawing,
        // even for a window that was never laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and mkdirs creates
        // target/screens on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
