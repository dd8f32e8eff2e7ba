package com.quarinia.haidaowang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;

/**
 * App-wide helpers: text checks, click throttling, password encryption and policy, leaving the
 * app, the API host, version, cache, dates and the font sizes chosen in the settings.
 */
public class GCTools {

    /** Minimum time between two accepted clicks. */
    private static final long MIN_CLICK_DELAY_MILLIS = 500;

    private static long lastClickTime;

    /**
     * True for null, empty or blank text.
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * True when the click may go ahead, i.e. the last accepted click is at least 500 ms ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_DELAY_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * Encrypts a password for the server: RSA/ECB/PKCS1Padding with the public key in
     * R.string.rsa_public_key (Base64 X.509), result in Base64 without line breaks.
     */
    public static String encrypt(String str) throws Exception {
        byte[] keyBytes = Base64.decode(BaseApplication.context().getString(R.string.rsa_public_key), Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The password policy: 8 to 16 characters with a digit, an upper and a lower case letter and
     * a special character, and no run of three repeated characters (aaa) or three consecutive
     * letters or digits, up or down (abc, 123, 321), letters in either case.
     */
    public static boolean validate(String pwd) {
        if (!pwd.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[^a-zA-Z0-9]).{8,16}$")) {
            return false;
        }
        for (int i = 0; i + 2 < pwd.length(); i++) {
            // Letters compare without case, so "aBc" counts as a run too.
            char a = Character.toLowerCase(pwd.charAt(i));
            char b = Character.toLowerCase(pwd.charAt(i + 1));
            char c = Character.toLowerCase(pwd.charAt(i + 2));
            if (a == b && b == c) {
                return false;
            }
            boolean alnum = Character.isLetterOrDigit(a) && Character.isLetterOrDigit(b) && Character.isLetterOrDigit(c);
            if (alnum && b - a == c - b && Math.abs(b - a) == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Leaves the app: finishes every kept screen, then the given one.
     */
    public static void exit(Activity activity) {
        BaseApplication.finishActivities();
        activity.finish();
    }

    /**
     * The API base URL (ends with "/").
     */
    public static String getHost() {
        return BaseApplication.context().getString(R.string.api_host);
    }

    public static String getVersionCode(Context context) {
        return String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo(context)));
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Size of the internal and external cache folders, e.g. "0.0KB" or "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }

    /**
     * Deletes the content of the internal and external cache folders.
     */
    public static void clearAllCache(Context context) throws Exception {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    /** Total size of the files under dir; 0 for a missing dir (no external storage). */
    private static long folderSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.isDirectory() ? folderSize(file) : file.length();
        }
        return size;
    }

    private static void deleteContent(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContent(file);
            }
            file.delete();
        }
    }

    /**
     * Parses a server time "yyyy-MM-dd HH:mm:ss" into milliseconds; 0 if it does not parse.
     */
    public static long getTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm" for the given milliseconds.
     */
    public static String getDeta(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd" for the given milliseconds.
     */
    public static String getDetaYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    // Font sizes by the stored "font_size_type": 0 standard, 1 large, 2 extra large.

    public static void setFontSizeAppTitle(TextView view) {
        setFontSize(view, R.dimen.font_24, R.dimen.font_26, R.dimen.font_28);
    }

    public static void setFontSizeTitle(TextView view) {
        setFontSize(view, R.dimen.font_16, R.dimen.font_18, R.dimen.font_20);
    }

    public static void setFontSizeText(TextView view) {
        setFontSize(view, R.dimen.font_14, R.dimen.font_16, R.dimen.font_18);
    }

    public static void setFontSizeButton(TextView view) {
        setFontSize(view, R.dimen.font_16, R.dimen.font_18, R.dimen.font_20);
    }

    public static void setFontSizeTitleText(TextView view) {
        setFontSize(view, R.dimen.font_14, R.dimen.font_16, R.dimen.font_18);
    }

    public static void setFontSizeSubText(TextView view) {
        setFontSize(view, R.dimen.font_12, R.dimen.font_14, R.dimen.font_16);
    }

    private static void setFontSize(TextView view, int standard, int large, int extraLarge) {
        int type = BaseApplication.get("font_size_type", 0);
        int dimen = type == 1 ? large : type == 2 ? extraLarge : standard;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(dimen));
    }
}
