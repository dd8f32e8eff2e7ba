/*
 * Starts screens directly that no flow in the app leads to: MainActivity, LoginTestActivity and
 * HomeTestActivity. Results are read through Robolectric shadows (requested permissions, started
 * intents, latest dialog) and through the open the mini-program SDK records last. The last test
 * calls HomeTestActivity's private downloadUpdateFile through reflection against a socket server
 * it runs itself, so it can serve broken answers the class's backend does not give.
 */
package com.quarinia.haidaowang;

import static com.quarinia.haidaowang.TestSupport.pause;
import static com.quarinia.haidaowang.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mpaas.push.external.vivo.PushProxy;
import com.mpaas.push.external.vivo.VivoPushManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

/** The screens nothing in the app opens: MainActivity and the test login with its home screen. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramScreensTest {

    /**
     * The backend serves HomeTestActivity's package download in the test login flow.
     */
    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks the appid and path of the last open the SDK recorded; a null path means the open
     * passed no path.
     */
    private static void assertOpened(String appid, String path) {
        assertEquals(appid, DCUniMPSDK.getInstance().getLastOpenedAppid());
        assertEquals(path, DCUniMPSDK.getInstance().getLastOpenConfiguration().path);
    }

    @Test
    public void mainActivityAsksForLocationAndOpensItsMiniPrograms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 0x100, the same code MainActivity uses for the location settings screen
        // below.
        assertEquals(0x100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);
        activity.findViewById(R.id.home).performClick();
        assertOpened("__UNI__38C3FCF", "pages/index/index");
        activity.findViewById(R.id.location).performClick();
        // The location button opens its mini program without a path.
        assertOpened("__UNI__197E527", null);
        activity.findViewById(R.id.gis).performClick();
        assertOpened("__UNI__1414DFC", "pages/gis/index");
    }

    @Test
    public void mainActivityOffersLocationSettingsWhenLocationIsOff() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With location off, no permission request is made; the activity shows an alert dialog
        // instead.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings screen is started for a result, possibly after the click returns, so the
        // test waits until it is queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(0x100, settings.requestCode);
    }

    @Test
    public void testLoginOpensTestHomeWhichRunsItsMiniProgram() throws Exception {
        LoginTestActivity login = Robolectric.buildActivity(LoginTestActivity.class).setup().get();
        // Setup shows a dialog first; done dismisses it before the form is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.lay_code).getVisibility());
        // Switching to password login hides the code layout and shows the password layout.
        login.findViewById(R.id.login_by_pwd).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.lay_code).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.lay_pwd).getVisibility());
        ((TextView) login.findViewById(R.id.tel)).setText("13800000001");
        // The login starts HomeTestActivity and finishes with only a phone typed.
        login.findViewById(R.id.btn_login).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeTestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // On a vivo phone the started push service stores the token the maker's adapter gets.
        ReflectionHelpers.setStaticField(VivoPushManager.class, "sInstance", null);
        // Both push singletons are cleared so they are built again under the manufacturer set
        // next, rather than reused from an earlier test.
        ReflectionHelpers.setStaticField(PushProxy.class, "instance", null);
        ShadowBuild.setManufacturer("vivo");
        // Kept to show that starting the test home sets a new init configuration on the SDK.
        DCSDKInitConfig oldConfig = DCUniMPSDK.getInstance().getInitConfig();
        // The url extra becomes the path of the mini program the home opens at start.
        next.putExtra("url", "pages/news/detail?id=7");
        HomeTestActivity home = Robolectric.buildActivity(HomeTestActivity.class, next).setup().get();
        // The token the adapter gets is the package name prefixed with regid-, stored under
        // push_token.
        assertEquals("regid-" + app.getPackageName(), BaseApplication.get("push_token", ""));
        assertNotSame(oldConfig, DCUniMPSDK.getInstance().getInitConfig());
        assertOpened("__UNI__APP_ID", "pages/news/detail?id=7");

        pause();
        // The first tap only shows the storage consent dialog; the second tap below does the fetch
        // and open.
        home.findViewById(R.id.lay_tms).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertTrue(BaseApplication.get("external_storage", false));
        UniMPOpenConfiguration before = DCUniMPSDK.getInstance().getLastOpenConfiguration();
        pause();
        home.findViewById(R.id.lay_tms).performClick();
        waitFor(() -> DCUniMPSDK.getInstance().getLastOpenConfiguration() != before);
        assertEquals("__UNI__APP_ID", DCUniMPSDK.getInstance().getLastOpenedAppid());
        assertEquals("13800000001", DCUniMPSDK.getInstance().getLastOpenConfiguration().extraData.getString("telPhone"));
        File downloaded = new File(app.getExternalFilesDir(null), "haidaowang/download/__UNI__APP_ID.wgt");
        // The file saved under this appid must equal the stub package kept under HomeTest's appid,
        // so the backend serves those bytes for this appid too.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/wgt/__UNI__A1B2C3D.wgt")),
                Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void aFailedPackageDownloadLeavesNoPackageBehind() throws Exception {
        HomeTestActivity home = Robolectric.buildActivity(HomeTestActivity.class).setup().get();
        File wgt = new File(app.getExternalFilesDir(null), "haidaowang/download/__UNI__APP_ID.wgt");
        // Creates the download directory so the one-byte file can be written before each call.
        wgt.getParentFile().mkdirs();
        // Not found, then a package that promises 4096 bytes, sends 1024 and breaks off.
        String[] answers = {"HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n",
                "HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n"};
        // Port 0 takes any free port on the loopback address; the URL below is built from the port
        // actually bound.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Answers exactly two connections, in order: the first call gets the 404 and the
            // second the cut-off 200.
            new Thread(() -> {
                for (String answer : answers) {
                    try (Socket socket = server.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        // Reads request lines up to the blank line that ends the head, then
                        // answers whatever was asked.
                        while (!request.readLine().isEmpty()) {
                            // the request's head
                        }
                        socket.getOutputStream().write(answer.getBytes());
                        // After each head 1024 zero bytes follow: with the 404 they lie past its
                        // empty body, and with the 200 they are 1024 of the 4096 promised before
                        // the socket closes.
                        socket.getOutputStream().write(new byte[1024]);
                    } catch (IOException ignored) {
                    }
                }
            }).start();
            // One call per answer; failures is also the count of failure logs expected so far.
            for (int failures = 1; failures <= answers.length; failures++) {
                // A one-byte file is put in place before each call, so its absence afterwards
                // shows the failure removed it.
                Files.write(wgt.toPath(), new byte[]{1});
                ReflectionHelpers.callInstanceMethod(home, "downloadUpdateFile",
                        ClassParameter.from(String.class, "__UNI__APP_ID.wgt"),
                        ClassParameter.from(String.class, "http://127.0.0.1:" + server.getLocalPort() + "/p.wgt"));
                // A copy the lambda can capture; on the second pass it waits for two onFailure
                // logs, one from each failed download.
                int logged = failures;
                waitFor(() -> ShadowLog.getLogsForTag("----onFailure---").size() == logged);
                assertFalse(wgt.exists());
            }
        }
    }
}
