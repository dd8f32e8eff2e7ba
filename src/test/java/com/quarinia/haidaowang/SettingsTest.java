/*
 * Tests the settings screens against one backend shared by both tests, and through settings saved
 * with BaseApplication such as font_size_type. The first test fills both cache directories, opens
 * system settings from the My tab and clears the cache. It then picks the largest font in the
 * bottom sheet and checks that a screen built afterwards uses the larger sizes. The second opens
 * the font size screen directly and clicks each choice from the largest down, matching each saved
 * type to its text and title dimensions. size and dimen compare a view's text size in pixels with
 * a dimension resource.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.NewsMyTest.next;
import static com.quarinia.haidaowang.NewsMyTest.text;
import static com.quarinia.haidaowang.TestSupport.PASSWORD;
import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.home;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Settings: the cache size and its clearing, and the font size that later screens use. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    private static float size(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getTextSize();
    }

    private static float dimen(Activity activity, int id) {
        return activity.getResources().getDimension(id);
    }

    @Test
    public void cacheIsClearedAndTheChosenFontSizeHoldsForLaterScreens() throws Exception {
        HomeActivity home = home(PHONE, PASSWORD);
        // One 1024-byte file in each cache dir gives a known total: 1024 + 1024 bytes is the 2.0KB
        // the screen must show.
        Files.write(new File(home.getCacheDir(), "a.tmp").toPath(), new byte[1024]);
        Files.write(new File(home.getExternalCacheDir(), "b.tmp").toPath(), new byte[1024]);
        home.findViewById(R.id.nav_item_my).performClick();
        waitFor(() -> home.findViewById(R.id.sys_set) != null);
        home.findViewById(R.id.sys_set).performClick();
        SystemSetActivity set = next(home, SystemSetActivity.class);

        assertEquals("2.0KB", text(set, R.id.cache_size));
        set.findViewById(R.id.cache_size).performClick();
        assertEquals("已清空缓存", lastToast());
        assertEquals("0", text(set, R.id.cache_size));
        // Both directories must really be empty, not just the shown size reset.
        assertEquals(0, home.getCacheDir().list().length + home.getExternalCacheDir().list().length);
        // A second click with nothing left must show no toast at all; counts are compared because
        // the latest toast would still be the earlier one.
        int toasts = ShadowToast.shownToastCount();
        set.findViewById(R.id.cache_size).performClick();
        assertEquals("nothing left to clear", toasts, ShadowToast.shownToastCount());

        assertEquals("标准", text(set, R.id.fontsizetype));
        set.findViewById(R.id.fontsize_set).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The large choice is saved as type 2, whose sizes are font_18 for text and font_20 for
        // titles, matching the second test's tables.
        sheet.findViewById(R.id.lay_size_large).performClick();
        sheet.findViewById(R.id.btn_done).performClick();
        waitFor(() -> text(set, R.id.fontsizetype).equals("特大"));
        assertEquals(2, BaseApplication.get("font_size_type", 0));
        // The settings screen applies the new size at once; a zero delta is enough because both
        // sides come from the same resource.
        assertEquals(dimen(set, R.dimen.font_18), size(set, R.id.cache_title), 0);

        // A screen created after the choice reads type 2 when it starts, so its body takes font_18
        // and its title font_20.
        MyNewsDescActivity later = Robolectric.buildActivity(MyNewsDescActivity.class).setup().get();
        assertEquals(dimen(later, R.dimen.font_18), size(later, R.id.content), 0);
        assertEquals(dimen(later, R.dimen.font_20), size(later, R.id.news_title), 0);
    }

    @Test
    public void fontSizeScreenMapsEachChoiceToItsSizes() {
        // Seeding type 1 first shows that opening the screen keeps the saved choice rather than
        // resetting it.
        BaseApplication.set("font_size_type", 1);
        FontSizeSetActivity screen = Robolectric.buildActivity(FontSizeSetActivity.class).setup().get();
        assertEquals("the saved choice stays", 1, BaseApplication.get("font_size_type", -1));
        int[] buttons = {R.id.size_standard, R.id.size_medium, R.id.size_large};
        int[] texts = {R.dimen.font_14, R.dimen.font_16, R.dimen.font_18};
        int[] titles = {R.dimen.font_16, R.dimen.font_18, R.dimen.font_20};
        // Walking from 2 down to 0 makes every click change the saved value, so a click that did
        // nothing fails at once; for type 2, for example, text must be font_18 and the title
        // font_20.
        for (int type = 2; type >= 0; type--) {
            screen.findViewById(buttons[type]).performClick();
            assertEquals(type, BaseApplication.get("font_size_type", -1));
            assertEquals(dimen(screen, texts[type]), size(screen, R.id.text_user_info), 0);
            assertEquals(dimen(screen, titles[type]), size(screen, R.id.title), 0);
        }
    }
}
