/*
 * Drives the About screen through Robolectric against one backend kept for the whole class. It
 * reads the version and its notes, runs the update check, downloads the package on UpdateActivity
 * and checks what the app does with the file. The tests expect the download under the app's
 * external files directory at haidaowang/download/haidaowang.apk, and apk rebuilds that path to
 * measure the file and to register package details for it. Signatures and version codes are set on
 * the shadow package manager, and these decide whether the installer is started or an up-to-date
 * notice is shown.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** About: version, version notes, the update check and the update's download and install. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @ClassRule
    public static final TestSupport.BackendRule BACKEND = new TestSupport.BackendRule();

    /** Opens the About screen from the My tab of the home screen. */
    static AboutActivity openAbout(HomeActivity home) {
        home.findViewById(R.id.nav_item_my).performClick();
        // The My tab's content appears only after the click is processed, so the About entry is
        // looked up only once it exists.
        waitFor(() -> home.findViewById(R.id.about) != null);
        home.findViewById(R.id.about).performClick();
        return next(home, AboutActivity.class);
    }

    /** Downloads the update on UpdateActivity and waits until the screen closes. */
    private static UpdateActivity download(AboutActivity about) {
        about.findViewById(R.id.btn_version).performClick();
        // The update check answers asynchronously, and the update screen is started only when the
        // backend offers a newer version.
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        UpdateActivity update = next(about, UpdateActivity.class);
        assertEquals("http://127.0.0.1:18086/files/haidaowang.apk", update.getIntent().getStringExtra("url"));
        update.findViewById(R.id.btn_update).performClick();
        waitFor(update::isFinishing);
        // 65536 bytes, that is 64 × 1024, is the full size of the package the backend serves, so
        // any shorter file means the download was cut off.
        assertEquals(65536, apk(update).length());
        return update;
    }

    private static File apk(Context context) {
        return new File(context.getExternalFilesDir(null), "haidaowang/download/haidaowang.apk");
    }

    @Test
    public void newVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        AboutActivity about = openAbout(home(PHONE, PASSWORD));
        assertEquals("海道网", text(about, R.id.app_title));
        assertEquals("Version 1.0.0", text(about, R.id.version_code));
        about.findViewById(R.id.version_introduction).performClick();
        VersionIntroductionActivity notes = next(about, VersionIntroductionActivity.class);
        assertEquals("Version 1.0.0", text(notes, R.id.update_info));
        assertTrue(text(notes, R.id.update_content).startsWith("1. "));

        // The installed app is signed, and the package manager finds the download signed the same
        // way (Robolectric cannot check APK signatures, so the test gives both verdicts).
        ShadowPackageManager pm = shadowOf(about.getPackageManager());
        // The bytes are arbitrary: the same Signature is given to the installed app and to the
        // archive, so the two compare equal.
        Signature release = new Signature(new byte[]{1, 2, 3});
        pm.getInternalMutablePackageInfo(about.getPackageName()).signatures = new Signature[]{release};
        PackageInfo archive = new PackageInfo();
        archive.packageName = about.getPackageName();
        archive.signatures = new Signature[]{release};
        // Registered for the absolute path the download is written to, so a lookup of the archive
        // at that path returns this info.
        pm.setPackageArchiveInfo(apk(about).getAbsolutePath(), archive);

        UpdateActivity update = download(about);
        int progress = ((ProgressBar) update.findViewById(R.id.updatabar)).getProgress();
        // After the screen closes, the bar must have moved off 0 without reading 100, and the
        // failure message carries the value that was seen.
        assertTrue("progress " + progress, progress > 0 && progress < 100);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's provider for the download directory, not
        // a file path, and the whole flag set must be the read grant alone.
        assertEquals("content://com.quarinia.haidaowang.provider/download/haidaowang.apk", install.getData().toString());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void upToDateAppIsToldSoAndAForeignDownloadIsNotInstalled() {
        AboutActivity about = openAbout(home(PHONE, PASSWORD));
        // The placeholder package the backend serves is no package of this app: it is refused.
        assertNull(shadowOf(download(about)).getNextStartedActivity());

        // With version code 2 on the installed package, the same check reports the app as current
        // with a toast and starts no screen.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).setLongVersionCode(2);
        about.findViewById(R.id.btn_version).performClick();
        waitFor(() -> "当前已是最新版本".equals(lastToast()));
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void anUpdateOfUnknownLengthIsInstalledAndAFailedOneCanBeTriedAgain() throws Exception {
        // A server that sends the package without its length (chunked).
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // For the JDK server a response length of 0 means chunked transfer, so no
            // Content-Length reaches the app, and 4096 zero bytes follow.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.close();
        });
        server.start();
        try {
            // The server was bound to port 0, so its real port, chosen by the system, is read back
            // here.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/haidaowang.apk";
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, new Intent().putExtra("url", url)).setup().get();
            update.findViewById(R.id.btn_update).performClick();
            waitFor(update::isFinishing);
            // The whole 4096-byte body is saved even though its size was never announced.
            assertEquals(4096, apk(update).length());
        } finally {
            server.stop(0);
        }

        // The backend has no file at this path, so the download fails.
        Intent missing = new Intent().putExtra("url", TestSupport.HOST + "files/missing.apk");
        UpdateActivity failed = Robolectric.buildActivity(UpdateActivity.class, missing).setup().get();
        failed.findViewById(R.id.btn_update).performClick();
        waitFor(() -> "下载失败，请重试".equals(lastToast()));
        // After a failure the button is shown again and the screen stays open, so the user can
        // retry.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_update).getVisibility());
        assertFalse(failed.isFinishing());
    }

    @Test
    public void aProgressDialogShownTwiceIsClosedByOneCancel() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ProgressDlg.showDlg(about);
        ProgressDlg.showDlg(about);
        // Each dialog is shown twice before one cancel, and every dialog Robolectric saw shown
        // must be closed afterwards, so the second show must not leave an earlier dialog open.
        ProgressDlg.cancleDlg();
        ProgressOpenDlg.showDlg(about);
        ProgressOpenDlg.showDlg(about);
        ProgressOpenDlg.cancleDlg();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
