/*
 * Runs HomeActivity under Robolectric against a backend the class rule starts once for the whole
 * class, after the seeded user logs in before each test. Each test builds home itself, drives it
 * with clicks (tiles through tap), and checks the outcome through Robolectric shadows (started
 * intents, latest dialog, log lines), through values kept in BaseApplication and through files the
 * app writes. The uni-app tile tests follow the app's order of steps: storage consent, download
 * into the external files directory, release into the files directory, then an open through the
 * mini-program SDK. An open is detected when getLastOpenConfiguration returns a different object
 * than the one captured before the tap.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.TestSupport.PASSWORD;
import static com.quarinia.haidaowang.TestSupport.PHONE;
import static com.quarinia.haidaowang.TestSupport.lastToast;
import static com.quarinia.haidaowang.TestSupport.pause;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinia.haidaowang.fragment.HomeFragment;
import com.quarinia.haidaowang.fragment.MyFragment;
import com.quarinia.haidaowang.fragment.NewsFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

/**
 * The home screen of a logged-in user: tabs, the notice bar, the service grid and its three kinds
 * of tile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * One backend serves every test of the class; tests that stop it call before() again to bring
     * it back for the tests that follow.
     */
    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /**
     * Appid of the uni-app tile's package; served() reads that package's bytes from the
     * repository's stub directory under this name.
     */
    static final String APPID = "__UNI__A1B2C3D";

    /**
     * Robolectric's application, used here only to resolve the app's files and external files
     * directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs the seeded user in on the login screen; each test opens home itself. */
    @Before
    public void login() {
        // The login leaves the session (token, phone, permissions) in BaseApplication, and every
        // test below reads those stored values.
        TestSupport.login(PHONE, PASSWORD);
    }

    /**
     * Returns the fragment currently in the main container, which is how the tab tests tell which
     * tab is showing.
     */
    static Fragment shown(HomeActivity activity) {
        // The condition always holds, so waitFor returns at its first check; the call runs
        // whatever waitFor does before that check once before the container is read.
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Taps the grid's tile at the position after a person's pause. */
    static void tap(HomeActivity activity, int position) {
        pause();
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        // getChildAt indexes the children currently laid out, so position matches the tile's list
        // position only while the grid is not scrolled; the grid here holds three tiles.
        grid.getChildAt(position).performClick();
    }

    static UniMPOpenConfiguration lastOpen() {
        return DCUniMPSDK.getInstance().getLastOpenConfiguration();
    }

    /**
     * Where the app keeps a fetched package, named by appid with a .wgt suffix; tests check or
     * overwrite this file to see whether a tap fetched again.
     */
    private File downloaded(String appid) {
        return new File(app.getExternalFilesDir(null), "haidaowang/download/" + appid + ".wgt");
    }

    /**
     * Path relative to the working directory, so the test must run from the project root for the
     * backend's package to be found.
     */
    private static byte[] served() throws Exception {
        return Files.readAllBytes(Paths.get("stubs/backend/wgt/" + APPID + ".wgt"));
    }

    /**
     * Where the package ends up once released for the SDK; comparing it with served() or with the
     * kept file shows which copy was released.
     */
    private byte[] released() throws Exception {
        return Files.readAllBytes(new File(app.getFilesDir(), "unimp/" + APPID + "/www.wgt").toPath());
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment);
        activity.findViewById(R.id.nav_item_news).performClick();
        Fragment news = shown(activity);
        assertTrue(news instanceof NewsFragment);
        activity.findViewById(R.id.nav_item_my).performClick();
        assertTrue(shown(activity) instanceof MyFragment);
        activity.findViewById(R.id.nav_item_home).performClick();
        // The same instance coming back shows the activity keeps each tab's fragment rather than
        // building a new one on every switch.
        assertSame(home, shown(activity));
        activity.findViewById(R.id.nav_item_news).performClick();
        assertSame(news, shown(activity));
    }

    @Test
    public void noticeBarShowsTheNewestMessageOrHides() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown(activity);
        TextView notice = activity.findViewById(R.id.notice);
        waitFor(() -> notice.getText().length() > 0);
        // The bar shows the title of the newest message the backend holds for the seeded user.
        assertEquals("系统维护通知", notice.getText().toString());

        // A second seeded user with no messages; for it the whole notice container goes to GONE
        // rather than showing empty text.
        HomeActivity none = TestSupport.home("13800000003", "Def%2468");
        shown(none);
        waitFor(() -> none.findViewById(R.id.home_news).getVisibility() == View.GONE);
    }

    @Test
    public void gridShowsStoredServicesAndH5TileOpensWebView() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.home_recyclerview);
        // Three tiles, matching the three services LoginTest finds in the stored permissions after
        // login.
        assertEquals(3, grid.getChildCount());
        assertEquals("网上办事", ((TextView) grid.getChildAt(0).findViewById(R.id.service_name)).getText());
        tap(activity, 0);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("网上办事", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1:18086/h5/index.html", web.getStringExtra("url"));
        // The H5 tile passes id "0" with its title and url, the same extras WebViewActivity
        // receives for pages opened by id.
        assertEquals("0", web.getStringExtra("id"));
    }

    @Test
    public void tileNeedsStoredPhone() {
        // With the stored phone emptied, a tap shows a toast and starts nothing, whichever tile it
        // is.
        BaseApplication.set("telphone", "");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(activity, 0);
        assertEquals("用户手机号异常", lastToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Without the WeChat app the SDK refuses the request; its log shows the request reached it. */
    @Test
    public void weChatTileHandsItsAppIdToTheSdk() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clearing first leaves only the log lines of this tap for the two checks below.
        ShadowLog.clear();
        tap(activity, 1);
        List<String> logs = ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(logs.contains("createWXAPI, appId = wx0123456789abcdef, checkSignature = true"));
        assertTrue(logs.contains("sendReq failed for wechat app signature check failed"));
    }

    @Test
    public void uniAppTileDownloadsReleasesAndOpens() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first tap finds no storage consent, so it shows the consent dialog instead of
        // fetching anything.
        tap(activity, 2);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("海道网APP需要访问你的存储权限", ((TextView) consent.findViewById(R.id.title)).getText());
        consent.findViewById(R.id.done).performClick();
        // Tapping done records the consent and sends the user to the all-files-access settings
        // screen.
        assertTrue(BaseApplication.get("external_storage", false));
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());

        // First time: the stored version ("0") differs from the backend's, so the package is fetched.
        UniMPOpenConfiguration before = lastOpen();
        tap(activity, 2);
        assertTrue(ProgressOpenDlg.getProgress().isShowing());
        // The configuration object changes only when the SDK records a new open, so this waits for
        // the download, release and open to finish.
        waitFor(() -> lastOpen() != before);
        assertEquals(APPID, DCUniMPSDK.getInstance().getLastOpenedAppid());
        JSONObject extra = lastOpen().extraData;
        assertEquals(PHONE, extra.getString("telPhone"));
        // The mini program receives the current session token and the stored account fields as
        // extra data.
        assertEquals(BaseApplication.get("token", ""), extra.getString("access_token"));
        assertEquals("1001", extra.getString("accountId"));
        assertEquals("测试用户", extra.getString("accountName"));
        // After the download the backend's version is stored under the appid key, so a later tap
        // with the same version skips the fetch.
        assertEquals("1.0.0", BaseApplication.get(APPID, ""));
        // Both the downloaded copy and the released copy hold exactly the backend's bytes.
        assertArrayEquals(served(), Files.readAllBytes(downloaded(APPID).toPath()));
        assertArrayEquals(served(), released());

        // The same version again opens the file kept from the first time.
        Files.write(downloaded(APPID).toPath(), "kept".getBytes());
        // The file was overwritten with "kept" just above; if the next tap fetched again,
        // released() would hold the served bytes instead.
        UniMPOpenConfiguration first = lastOpen();
        tap(activity, 2);
        waitFor(() -> lastOpen() != first);
        assertArrayEquals("kept".getBytes(), released());

        // An event from the running mini program closes the progress dialog.
        ProgressOpenDlg.showDlg(activity);
        // Opening directly through the SDK produces an event from the running mini program, and
        // that event is what closes the progress dialog shown just before.
        DCUniMPSDK.getInstance().openUniMP(activity, APPID, new UniMPOpenConfiguration());
        waitFor(() -> ProgressOpenDlg.getProgress() == null);
    }

    @Test
    public void sameVersionWithoutItsFileIsFetchedAgain() throws Exception {
        // Consent already given and the stored version equal to the backend's, yet the package
        // file is missing.
        BaseApplication.set("external_storage", true);
        BaseApplication.set(APPID, "1.0.0");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(downloaded(APPID).exists());
        UniMPOpenConfiguration before = lastOpen();
        tap(activity, 2);
        waitFor(() -> lastOpen() != before);
        // The missing file alone is enough for the tap to fetch the package again.
        assertArrayEquals(served(), Files.readAllBytes(downloaded(APPID).toPath()));
    }

    @Test
    public void uniAppTileWithoutIdVersionOrPackageDoesNotOpen() {
        BaseApplication.set("external_storage", true);
        // Three uni-app tiles: one without an appid, one whose package the backend answers 404
        // for, and one with no published version.
        BaseApplication.set("permissions", "[{\"name\":\"无标识\",\"type\":\"3\"},"
                + "{\"name\":\"停用服务\",\"type\":\"3\",\"uniappAppid\":\"__UNI__0FF0FF0\"},"
                + "{\"name\":\"未发布\",\"type\":\"3\",\"uniappAppid\":\"__UNI__0000000\"}]");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UniMPOpenConfiguration before = lastOpen();
        tap(activity, 0);
        // An absent appid is refused at once with a toast, before any request.
        assertEquals("参数uniappAppid异常", lastToast());

        ShadowLog.clear();
        tap(activity, 1);
        waitFor(() -> !ShadowLog.getLogsForTag("----onFailure---").isEmpty());
        // The 404 is reported through the onFailure log, and no package file is left under that
        // appid.
        assertEquals("请求失败，状态码：404", ShadowLog.getLogsForTag("----onFailure---").get(0).msg);
        assertFalse(downloaded("__UNI__0FF0FF0").exists());
        // No package written, so no version recorded: the next tap fetches it again.
        assertEquals("0", BaseApplication.get("__UNI__0FF0FF0", "0"));

        tap(activity, 2);
        // The tile with nothing published ends in a toast, and the unchanged configuration shows
        // nothing was opened by any of the three taps.
        waitFor(() -> "获取资源失败".equals(lastToast()));
        assertSame(before, lastOpen());
    }

    @Test
    public void returnToHomeChecksTokenAndLocation() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits for the token check that setup starts, so the check that follows the return to the
        // foreground is the one under test.
        waitFor(() -> !ShadowLog.getLogsForTag("-----verifyTokenStr---").isEmpty());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        // Going through stop and restart back to resume counts as a return to home and repeats the
        // token and location checks.
        home.pause().stop().restart().start().resume();
        Dialog location = ShadowDialog.getLatestDialog();
        assertEquals("海道网APP需要访问你的位置权限", ((TextView) location.findViewById(R.id.title)).getText());
        location.findViewById(R.id.done).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(home.get()).getNextStartedActivity().getAction());
        // The settings screen is the only activity started, so the token check ended nothing.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    /** A return to home while the backend is unreachable neither crashes nor ends the session. */
    @Test
    public void returnToHomeWithoutTheBackendKeepsTheSession() throws Throwable {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> !ShadowLog.getLogsForTag("-----verifyTokenStr---").isEmpty());
        String token = BaseApplication.get("token", "");
        List<Throwable> crashes = new ArrayList<>();
        // Kept so the finally block can put the previous handler back.
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions thrown on any thread, including the one that makes the token
        // request.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        BACKEND.backend.stop();
        try {
            // The resume starts a token check while the backend is down.
            home.pause().resume();
            // Gives the failing request on its background thread time to end before the checks.
            Thread.sleep(1000);
            waitFor(() -> true);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(installed);
            // Restarts the backend even when the wait above fails, so later tests in the class
            // still have it.
            BACKEND.before();
        }
        assertEquals(List.of(), crashes);
        // The stored token is untouched, so a failed check does not end the session.
        assertEquals(token, BaseApplication.get("token", ""));
    }
}
