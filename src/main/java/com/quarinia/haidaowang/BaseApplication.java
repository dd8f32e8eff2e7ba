package com.quarinia.haidaowang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The application. It keeps every opened screen so the app can be left in one step, gives the
 * application context to code that has none, and stores small values (session, settings) in
 * SharedPreferences.
 */
public class BaseApplication extends Application {

    private static final String PREFS_NAME = "haidaowang";

    /** Weak, so a closed screen is not kept in memory. */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application context.
     */
    public static Context context() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Finishes every screen kept by addActivity and forgets them.
     */
    public static void finishActivities() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private static SharedPreferences prefs() {
        return instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean get(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long get(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void set(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int get(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void set(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
