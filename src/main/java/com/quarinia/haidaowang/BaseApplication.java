package com.quarinia.haidaowang;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.quarinia.haidaowang.utils.GCTools;
import com.tordenix.rum.android.sdk.config.ConfigManager;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.crash.CaptureCrashService;
import com.tordenix.rum.android.sdk.export.CustomOtlpHttpSpanExporter;
import com.tordenix.rum.android.sdk.export.RoutingSpanProcessor;
import com.tordenix.rum.android.sdk.export2.UploadSpanExporter;
import com.tordenix.rum.android.sdk.fragment.CaptureFragmentService;
import com.tordenix.rum.android.sdk.model.CaptureConfig;
import com.tordenix.rum.android.sdk.remote.ConfigRegistry;
import com.tordenix.rum.android.sdk.time.TimeUtils;
import com.tordenix.rum.capture.core.application.AppStartCounter;

import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;
import io.opentelemetry.sdk.trace.export.SimpleSpanProcessor;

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
        startMonitoring();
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

    /**
     * Starts the monitoring SDK with the app's key, id, name and version from the settings: its
     * tracer routes config spans to the collector's config exporter (answered to ConfigManager)
     * and all other spans to the upload exporter; then the config (stored or bundled, and fetched
     * from the collector), crash capture and fragment view capture.
     */
    private void startMonitoring() {
        AppStartCounter.Companion.getInstance().setApplicationStartTime(TimeUtils.nanoTime());
        String collector = getString(R.string.rum_endpoint);
        CustomOtlpHttpSpanExporter configExporter = CustomOtlpHttpSpanExporter.newBuilder()
                .setEndpoint(collector + "config").build();
        RoutingSpanProcessor routing = new RoutingSpanProcessor();
        routing.addProcessor(RoutingSpanProcessor.CONFIG_PROCESSOR_NAME,
                SimpleSpanProcessor.create(configExporter));
        routing.addProcessor(RoutingSpanProcessor.UPLOAD_PROCESSOR_NAME,
                BatchSpanProcessor.builder(new UploadSpanExporter(collector + "upload")).build());
        SdkContext sdk = SdkContext.Holder.getInstance();
        sdk.init(this, getString(R.string.rum_app_key), getPackageName(),
                getString(R.string.app_name), GCTools.getVersionName(this),
                SdkTracerProvider.builder().addSpanProcessor(routing).build());
        ConfigRegistry registry = new ConfigRegistry(sdk.getTracer(), configExporter);
        ConfigManager.getInstance().init(sdk, registry);
        ConfigManager.getInstance().getConfig();
        CaptureCrashService.create(sdk, registry).install(new CaptureConfig());
        CaptureFragmentService.create(sdk, registry).install(new CaptureConfig());
    }
}
