/*
 * Logs a seeded user in through TestSupport.home for each test, then drives the News and My tabs,
 * logout and WebViewActivity. next turns the intent a screen started last into a running activity,
 * so detail and web screens are checked as they would open. Session state is checked in
 * BaseApplication and, after logout, by asking the backend with the old token. The backend is
 * stopped and restarted within one test to show a failed logout keeps the session.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.TestSupport.HOST;
import static com.quarinia.haidaowang.TestSupport.PASSWORD;
import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.home;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.post;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mpaas.mps.adapter.api.MPPush;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The News and My tabs, logout and web pages, from home after a login. */
@RunWith(RobolectricTestRunner.class)
public class NewsMyTest {

    /**
     * Started once for the class; the failed-logout test stops it and restarts it with before().
     */
    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /**
     * Reads a TextView's text as a String so it can be compared with expected text.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the activity of the intent the screen started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent also removes it from the shadow's queue, so the next call sees the
        // activity started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void newsListsMessagesAndOpensTheirDetail() {
        HomeActivity home = home(PHONE, PASSWORD);
        home.findViewById(R.id.nav_item_news).performClick();
        // The list is absent until the News fragment's view exists, so both the lookup and the
        // count of two messages are retried.
        waitFor(() -> home.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) home.findViewById(R.id.recyclerview)).getChildCount() == 2);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        View json = list.getChildAt(1);
        assertEquals("网上办事上线", ((TextView) json.findViewById(R.id.title)).getText().toString());
        assertEquals("网上办事服务已上线，欢迎使用。", ((TextView) json.findViewById(R.id.content)).getText().toString());
        // The list shows time to the minute, while the detail screen below shows the same time
        // with seconds.
        assertEquals("2025-01-10 08:00", ((TextView) json.findViewById(R.id.time)).getText().toString());

        json.performClick();
        MyNewsDescActivity desc = next(home, MyNewsDescActivity.class);
        assertEquals("网上办事上线", text(desc, R.id.news_title));
        assertEquals("2025-01-10 08:00:00", text(desc, R.id.time));
        assertEquals("网上办事服务已上线，欢迎使用。", text(desc, R.id.content));
        // The first row opens its own message, read here only by its content.
        list.getChildAt(0).performClick();
        assertEquals("系统将于本周六 22:00 至 24:00 维护，期间暂停服务。",
                text(next(home, MyNewsDescActivity.class), R.id.content));

        // Built on its own, MyNewsActivity shows its fixed screen title.
        assertEquals("我的消息", text(Robolectric.buildActivity(MyNewsActivity.class).setup().get(), R.id.title));
    }

    @Test
    public void noMessagesShowTheEmptyViewAndA401EndsTheSession() {
        // The second seeded user has no messages, so the tab shows its empty view and hides the
        // list.
        HomeActivity home = home("13800000003", "Def%2468");
        home.findViewById(R.id.nav_item_news).performClick();
        waitFor(() -> home.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.recyclerview).getVisibility());

        // The session ends on the server (a logout elsewhere); the next visit of the tab gets 401.
        // The My tab between the visits gets 401 too but ends nothing: News's own 401 ends it.
        post("auth/logout", BaseApplication.get("token", ""));
        home.findViewById(R.id.nav_item_my).performClick();
        home.findViewById(R.id.nav_item_news).performClick();
        // The 401 on the News tab shows this toast, clears the token and starts LoginActivity from
        // the application.
        waitFor(() -> "登录状态已过期".equals(lastToast()));
        assertEquals("", BaseApplication.get("token", ""));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myTabShowsTheUserAndItsRowsOpenTheirScreens() {
        HomeActivity home = home(PHONE, PASSWORD);
        home.findViewById(R.id.nav_item_my).performClick();
        waitFor(() -> text(home, R.id.username).equals("测试用户"));
        assertEquals("13800000001", text(home, R.id.phone));
        assertEquals("Version 1.0.0", text(home, R.id.version_code));

        // Each row's view id paired with the activity it must start.
        Object[][] rows = {{R.id.user_info, UserInfoActivity.class}, {R.id.about, AboutActivity.class},
                {R.id.sys_set, SystemSetActivity.class}, {R.id.change_pwd, ChangePwdActivity.class}};
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Each page's view id, the id extra WebViewActivity gets, and its title.
        Object[][] pages = {{R.id.privacy, "1", "用户协议"}, {R.id.privacylist, "3", "隐私政策"},
                {R.id.personalinformation, "4", "个人信息收集清单"}};
        for (Object[] page : pages) {
            home.findViewById((Integer) page[0]).performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(page[1], web.getStringExtra("id"));
            assertEquals(page[2], web.getStringExtra("title"));
        }
    }

    @Test
    public void webPageLoadsByIdOrByUrlUnderItsTitle() {
        HomeActivity home = home(PHONE, PASSWORD);
        home.findViewById(R.id.nav_item_my).performClick();
        // The My fragment's view must exist before its privacy row can be found.
        waitFor(() -> home.findViewById(R.id.privacy) != null);
        home.findViewById(R.id.privacy).performClick();
        WebViewActivity agreement = next(home, WebViewActivity.class);
        waitFor(() -> shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl() != null);
        // The page opened by id 1 loads a fixed address, not one from the backend under test.
        assertEquals("http://203.0.113.10/useragreement.html", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("用户协议", text(agreement, R.id.title));

        // Opened by url instead of id, with the title given in the intent.
        Intent page = new Intent(home, WebViewActivity.class).putExtra("title", "网上办事").putExtra("url", HOST + "h5/index.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.webview);
        waitFor(() -> (HOST + "h5/index.html").equals(shadowOf(view).getLastLoadedUrl()));
        assertEquals("网上办事", text(web, R.id.title));
        // Progress 100 hides the loading bar.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, web.findViewById(R.id.block_pb).getVisibility());
    }

    @Test
    public void logoutEndsTheSessionEverywhere() {
        HomeActivity home = home(PHONE, PASSWORD);
        String token = BaseApplication.get("token", "");
        // What the push service does when the push token arrives.
        BaseApplication.set("push_token", "push-1");
        // Binds the user to the push token so the unbind on logout can be seen.
        MPPush.bind(home, PHONE, "push-1");

        home.findViewById(R.id.nav_item_my).performClick();
        waitFor(() -> home.findViewById(R.id.logout) != null);
        home.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // Logout finishes home after starting LoginActivity.
        waitFor(home::isFinishing);

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", BaseApplication.get("token", ""));
        assertEquals("", BaseApplication.get("accountid", ""));
        assertEquals("", BaseApplication.get("permissions", ""));
        // The push binding is removed after the activity finishes, so the test waits for it.
        waitFor(() -> MPPush.getBoundUserId("push-1") == null);
        // The old token is refused with 401, so the session ended on the server as well as on the
        // device.
        assertTrue(post("account/singleSignOn/getUserInfo", token).contains("\"code\":401"));
    }

    /** A logout the backend cannot be reached for closes its dialog, says so and keeps the session. */
    @Test
    public void failedLogoutSaysSoAndKeepsTheSession() throws Throwable {
        HomeActivity home = home(PHONE, PASSWORD);
        String token = BaseApplication.get("token", "");
        home.findViewById(R.id.nav_item_my).performClick();
        waitFor(() -> home.findViewById(R.id.logout) != null);
        // Counted before the logout so the wait below notices only a new toast.
        int toasts = ShadowToast.shownToastCount();
        // With the backend stopped, the logout request cannot connect.
        BACKEND.backend.stop();
        try {
            home.findViewById(R.id.logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // Restarted even when the wait fails, so later tests in the class still have the
            // backend.
            BACKEND.before();
        }
        // The toast carries the connection error's name.
        assertTrue(lastToast().contains("ConnectException"));
        assertNull(ProgressOpenDlg.getProgress());
        // Home stays open and the stored token is unchanged after the failure.
        assertFalse(home.isFinishing());
        assertEquals(token, BaseApplication.get("token", ""));
    }
}
