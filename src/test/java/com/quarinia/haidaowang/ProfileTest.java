/*
 * Drives the profile screens end to end against a backend that BackendRule starts fresh for each
 * test. openUserInfo logs in, taps the My tab and then the user info entry, builds the
 * UserInfoActivity that was started, and waits until the seeded nickname has loaded. The first
 * test reads the shown fields, edits them on EditUserInfoActivity, and checks that the info screen
 * shows the new values when it comes back. The second follows the avatar from the permission
 * dialog through the camera and crop results to the picture URL stored for the user.
 * answerWithPicture plays the camera and crop apps, and showsRed judges the result by one pixel.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.NewsMyTest.next;
import static com.quarinia.haidaowang.NewsMyTest.text;
import static com.quarinia.haidaowang.TestSupport.PASSWORD;
import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.home;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.pause;
import static com.quarinia.haidaowang.TestSupport.post;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The profile and the avatar: user info, editing it, and a new picture from the camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /** A fresh backend per test: a test edits the user's profile. */
    @Rule
    public final TestSupport.BackendRule backend = new TestSupport.BackendRule();

    /** Logs in and opens the user info screen from the My tab. */
    private static ActivityController<UserInfoActivity> openUserInfo() {
        // home() returns only after the login has produced a toast, so this home screen is already
        // signed in.
        HomeActivity home = home(PHONE, PASSWORD);
        home.findViewById(R.id.nav_item_my).performClick();
        // The My tab's content appears only after the looper has run, and before that the
        // user_info entry is not in the view tree, so the click below would hit null.
        waitFor(() -> home.findViewById(R.id.user_info) != null);
        home.findViewById(R.id.user_info).performClick();
        // Robolectric does not start the next activity by itself, so the intent is taken from the
        // shadow and built by hand with the extras the app put in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup();
        // The nickname arrives from the backend on the main looper, and waiting for it means the
        // fields have been filled before the caller asserts on them.
        waitFor(() -> text(info.get(), R.id.nick_name).equals("测试用户"));
        return info;
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Plays the camera or crop app: writes a picture to the file behind the intent's output uri
     * (the provider's "img" folder) and answers OK.
     */
    private static void answerWithPicture(Activity activity, ShadowActivity.IntentForResult request) throws Exception {
        // The uri's path is not resolved here: its last segment is joined to haidaowang/img under
        // the external files dir, so the written file has the name the app chose.
        Uri out = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A solid red 120x80 picture gives showsRed a clear target however the app scales or crops
        // it.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(activity.getExternalFilesDir(null), "haidaowang/img/" + out.getLastPathSegment());
        try (OutputStream stream = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result carries no data intent, so the file written above is the only picture the app
        // can pick up.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** True when the view shows a loaded picture that is red in its middle (JPEG keeps it near red). */
    static boolean showsRed(ImageView view) {
        // Until the app has decoded the file the view holds something else or nothing, so this
        // counts as not yet loaded and waitFor keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is sampled, so borders or rounded corners do not matter.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The bounds leave room for JPEG drift: a pixel of (230, 20, 15) passes, while (180, 20,
        // 15) or (230, 80, 15) does not.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void userInfoIsShownAndEditedThroughUpdateUser() {
        ActivityController<UserInfoActivity> info = openUserInfo();
        UserInfoActivity screen = info.get();
        assertEquals("13800000001", text(screen, R.id.account_tel));
        assertEquals("user1001@example.com", text(screen, R.id.account_email));
        assertEquals("男", text(screen, R.id.gender));
        assertEquals("2024-03-01", text(screen, R.id.create_time));

        screen.findViewById(R.id.btn_edit).performClick();
        // The info screen is paused and stopped as it would be under the edit screen, so that
        // restart().resume() further down replays a return to it.
        info.pause().stop();
        EditUserInfoActivity edit = next(screen, EditUserInfoActivity.class);
        waitFor(() -> text(edit, R.id.nick_name).equals("测试用户"));
        setText(edit, R.id.nick_name, "海道小王");
        // A malformed address goes in on purpose: the first save must be refused with a toast and
        // leave the screen open.
        setText(edit, R.id.account_email, "wang@");
        edit.findViewById(R.id.female).performClick();
        edit.findViewById(R.id.btn_post).performClick();
        assertEquals("邮箱格式错误", lastToast());
        setText(edit, R.id.account_email, "wang@example.com");
        // Without this pause the second save click comes too soon after the first and the click
        // throttle drops it.
        pause();
        edit.findViewById(R.id.btn_post).performClick();
        // The success toast is checked only after the edit screen has begun finishing, which
        // happens once the save has gone through.
        waitFor(edit::isFinishing);
        assertEquals("修改成功", lastToast());

        // The wait below fails if the info screen does not refresh the name, email and gender on
        // its way back to the foreground.
        info.restart().resume();
        waitFor(() -> text(screen, R.id.nick_name).equals("海道小王"));
        assertEquals("wang@example.com", text(screen, R.id.account_email));
        assertEquals("女", text(screen, R.id.gender));
    }

    @Test
    public void newAvatarComesFromCameraAndCropAndIsSavedWithTheUser() throws Exception {
        UserInfoActivity info = openUserInfo().get();
        info.findViewById(R.id.btn_edit).performClick();
        EditUserInfoActivity edit = next(info, EditUserInfoActivity.class);
        waitFor(() -> text(edit, R.id.nick_name).equals("测试用户"));

        // The avatar button first shows the app's own dialog, and its done button must carry the
        // allow label before any system permission request is made.
        edit.findViewById(R.id.btn_post_pic).performClick();
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.done);
        assertEquals("允许", done.getText().toString());
        done.performClick();
        // Accepting that dialog is remembered under head_camera_perm, which is read here with
        // false as its default.
        assertTrue(BaseApplication.get("head_camera_perm", false));
        // The system asks for the camera; the person allows it, and the system answers through
        // the 3-argument callback (API 35's 4-argument one calls it).
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granting on the shadow application before the callback makes later permission checks
        // agree with the grant result passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The crop request is started only after the capture result is answered, so the two
        // requests are taken from the shadow in this order.
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        answerWithPicture(edit, camera);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        answerWithPicture(edit, crop);

        ImageView head = edit.findViewById(R.id.head_pic);
        // The cropped picture reaches the head view later than the result, so the test polls until
        // it shows red.
        waitFor(() -> showsRed(head));
        pause();
        edit.findViewById(R.id.btn_post).performClick();
        waitFor(edit::isFinishing);
        // The profile is read straight from the backend with the saved token, so this checks what
        // was stored and not what the screen shows.
        String profile = post("account/singleSignOn/getUserInfo", BaseApplication.get("token", ""));
        // Passing profile as the message prints the whole answer when the avatar URL is not under
        // the backend's files path.
        assertTrue(profile, profile.contains("\"accountHeadpic\":\"http://127.0.0.1:18086/files/"));
    }
}
