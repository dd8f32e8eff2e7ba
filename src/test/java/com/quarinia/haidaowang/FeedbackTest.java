/*
 * Walks the feedback flow from the About screen: it logs in, opens the list, and fills the form
 * with a type, text, contact and a picked picture. It then checks the entry in the list, its
 * detail, the picture preview and both ways of deleting an entry. One backend serves the whole
 * class. The list is driven through its ActivityController: it is paused and stopped when a screen
 * opens over it, and restarted and resumed on return so that it loads its rows again. Native
 * graphics mode lets the picked picture be encoded as JPEG and lets the preview's pixels be
 * checked.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.NewsMyTest.next;
import static com.quarinia.haidaowang.NewsMyTest.text;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** Feedback from the About screen, and the picture preview its pictures open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /**
     * Logs in and opens the feedback list from About; waits until it shows rows or its empty view.
     * The backend lives for the whole class: user 1003 adds, user 1001 deletes.
     */
    private static ActivityController<FeedbackListActivity> openList(String phone, String password) {
        AboutActivity about = AboutTest.openAbout(TestSupport.home(phone, password));
        about.findViewById(R.id.feedback).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        ActivityController<FeedbackListActivity> list = Robolectric.buildActivity(FeedbackListActivity.class, intent).setup();
        // Loading is asynchronous, so either rows or the empty view must show before the list is
        // used.
        waitFor(() -> rows(list.get()).getChildCount() > 0 || empty(list.get()));
        return list;
    }

    private static boolean empty(Activity activity) {
        return activity.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE;
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static String rowText(Activity activity, int row, int id) {
        return ((TextView) rows(activity).getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the feedback form from the list. */
    private static FeedbackActivity openForm(ActivityController<FeedbackListActivity> list) {
        list.get().findViewById(R.id.btn_add).performClick();
        // The list is stopped, as it would be under the form, so that a later restart and resume
        // reload it.
        list.pause().stop();
        FeedbackActivity form = next(list.get(), FeedbackActivity.class);
        // The form fills the contact field with the account's phone, and waiting for it shows the
        // form's data has loaded.
        waitFor(() -> text(form, R.id.contact).startsWith("138000000"));
        return form;
    }

    /** Plays the picture picker: answers a red picture served by its provider. */
    private static void pickPicture(FeedbackActivity form, String name) {
        form.findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 90 × 60 picture in plain red, compressed as JPEG at quality 90, so the preview can
        // later be checked for red.
        Bitmap picture = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://gallery/pictures/" + name);
        // Each time the URI is opened, the content resolver hands out a new stream over these
        // bytes.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // Delivers the picked URI to the form as the picker's successful result.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The view a person taps to hit the text: the text's nearest clickable ancestor. */
    private static View clickableWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs from the matching text to its first clickable ancestor, the view that
            // receives the tap.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Otherwise searches the children depth-first, in order, and gives null when no view in
        // the subtree shows the text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger's tap on the view, touching down at the given time. */
    private static void tap(View view, long downTime) {
        // Down and up 50 ms apart at the same point (40, 40) make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 40, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 40, 40, 0));
    }

    @Test
    public void newFeedbackWithTypeTextContactAndPictureIsListed() {
        ActivityController<FeedbackListActivity> list = openList("13800000003", "Def%2468");
        assertTrue(empty(list.get()));
        FeedbackActivity form = openForm(list);

        RecyclerView types = form.findViewById(R.id.recyclerview);
        // The form lists six feedback types, and the third one picked here later appears as the
        // entry's title.
        waitFor(() -> types.getChildCount() == 6);
        types.getChildAt(2).performClick();
        ((TextView) form.findViewById(R.id.content)).setText("按钮太小，看不清");
        ((TextView) form.findViewById(R.id.contact)).setText("wang@example.com");
        pickPicture(form, "1");
        RecyclerView pictures = form.findViewById(R.id.img_recyclerview);
        waitFor(() -> pictures.getChildCount() == 1);
        form.findViewById(R.id.btn_post).performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功", lastToast());

        // Restarting and resuming the list reloads it with the new entry.
        list.restart().resume();
        waitFor(() -> rows(list.get()).getChildCount() == 1);
        assertEquals("界面问题", rowText(list.get(), 0, R.id.title));
        assertEquals("按钮太小，看不清", rowText(list.get(), 0, R.id.content));
        // Clicking the row's title, through its clickable ancestor, opens the detail.
        clickableWithText(rows(list.get()).getChildAt(0), "界面问题").performClick();
        FeedbackDescActivity desc = next(list.get(), FeedbackDescActivity.class);
        waitFor(() -> text(desc, R.id.content).equals("按钮太小，看不清"));
        assertEquals("界面问题", text(desc, R.id.fb_title));
        assertEquals("wang@example.com", text(desc, R.id.contact));

        // A picture of the entry opens the preview, which shows it, zooms on a double tap and
        // closes on a tap.
        RecyclerView images = desc.findViewById(R.id.img_recyclerview);
        waitFor(() -> images.getChildCount() == 1);
        images.getChildAt(0).findViewById(R.id.iv_img).performClick();
        PreviewPhotoActivity preview = next(desc, PreviewPhotoActivity.class);
        TouchImageView photo = preview.findViewById(R.id.photoview);
        waitFor(() -> ProfileTest.showsRed(photo));
        long now = SystemClock.uptimeMillis();
        tap(photo, now);
        // Two taps 150 ms apart form a double tap, which switches the image to matrix scaling for
        // zoom.
        tap(photo, now + 150);
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        // A tap well after the double tap closes the preview, and idling for a second lets delayed
        // tap handling run.
        tap(photo, now + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void feedbackIsDeletedFromItsDetailAndBySwipingItsRow() {
        ActivityController<FeedbackListActivity> list = openList("13800000001", "Abc@1357");
        // User 1001 starts with one entry, and deleting it asks for confirmation in a dialog.
        clickableWithText(rows(list.get()).getChildAt(0), "功能建议").performClick();
        list.pause().stop();
        FeedbackDescActivity desc = next(list.get(), FeedbackDescActivity.class);
        waitFor(() -> text(desc, R.id.content).equals("希望增加夜间模式。"));
        desc.findViewById(R.id.btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        waitFor(desc::isFinishing);
        assertEquals("删除成功", lastToast());
        list.restart().resume();
        waitFor(() -> empty(list.get()));

        FeedbackActivity form = openForm(list);
        ((TextView) form.findViewById(R.id.content)).setText("第二条");
        form.findViewById(R.id.btn_post).performClick();
        waitFor(form::isFinishing);
        list.restart().resume();
        // The emptied list keeps its old row hidden: wait for the new list to show.
        waitFor(() -> !empty(list.get()) && rows(list.get()).getChildCount() == 1);
        ((SwipeRecyclerView) rows(list.get())).smoothOpenRightMenu(0);
        clickableWithText(rows(list.get()).getChildAt(0), "删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        waitFor(() -> empty(list.get()));
    }

    @Test
    public void formRefusesAnEmptyText() {
        FeedbackActivity form = openForm(openList("13800000003", "Def%2468"));
        // An empty text is refused at once with a toast, without waiting for the backend.
        form.findViewById(R.id.btn_post).performClick();
        assertEquals("请输入反馈内容", lastToast());
    }
}
