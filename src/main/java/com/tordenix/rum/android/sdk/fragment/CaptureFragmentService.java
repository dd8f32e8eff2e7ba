/*
 * Receives application-wide activity lifecycle callbacks between install and uninstall, and feeds
 * them to two consumers: a fresh fragment callback object for each fragment-capable activity, and
 * one shared start tracker. Instances come from create or the constructor, and the SDK context
 * must hold an Application. install and uninstall do nothing besides registering and unregistering
 * this object. Resume, start and stop drive the start tracker, and create drives the fragment
 * registration; the other activity callbacks are empty.
 */
package com.tordenix.rum.android.sdk.fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordenix.rum.android.sdk.remote.ConfigRegistry;
import com.tordenix.rum.android.sdk.core.SdkContext;
import com.tordenix.rum.android.sdk.lifecycle.LifecycleTraceCallback;
import com.tordenix.rum.android.sdk.log.Logger;
import com.tordenix.rum.android.sdk.model.CaptureConfig;
import com.tordenix.rum.android.sdk.capture.CaptureService;
import com.tordenix.rum.android.sdk.util.Checks;

import java.lang.reflect.InvocationTargetException;

/**
 * For every Activity created after install that is an AndroidX FragmentActivity, registers
 * fragment lifecycle callbacks. The fragment classes are resolved only at run time, so if they are
 * absent the failure ends in the catch branches rather than a link error. Activities' starts,
 * resumes and stops also time the app's start and its returns from the background.
 */
public class CaptureFragmentService extends CaptureService implements Application.ActivityLifecycleCallbacks {


    public static final String TAG = "CaptureFragmentService";

    /**
     * Taken from the SDK context; install and uninstall register and unregister this object on it.
     */
    public final Application application;

    public static CaptureFragmentService instance;

    /** Times the app's starts and returns from the background, over all its activities. */
    public final LifecycleTraceCallback startTracker = new LifecycleTraceCallback();


    public CaptureFragmentService( SdkContext sdkContext,  ConfigRegistry configRegistry) {
        super(sdkContext, configRegistry);
        // A null context passes the cast and reaches the null check, while a context that is not
        // an Application makes the cast throw ClassCastException.
        this.application = Checks.requireNonNull((Application) sdkContext.getContext(), "Application is required");

    }

    public static CaptureFragmentService create(SdkContext sdkContext,  ConfigRegistry configRegistry) {
        return new CaptureFragmentService(sdkContext, configRegistry);
    }



    @Override
    public void install( CaptureConfig captureConfig) {
        Logger.d(TAG,"start install");
        // Until this runs, no activity callback below fires, so the start tracker only learns of
        // activities from this point on.
        application.registerActivityLifecycleCallbacks(this);
        Logger.d(TAG,"end install");
    }

    @Override
    public void uninstall( CaptureConfig captureConfig) {
        Logger.d(TAG,"start uninstall");
        // After this no new fragment callbacks are registered, but callbacks already registered on
        // live fragment managers stay attached.
        application.unregisterActivityLifecycleCallbacks(this);
        Logger.d(TAG,"end uninstall");
    }

    @Override
    public String getViewFeatureName() {
        return "view";
    }

    @Override
    public String getFragmentFeatureName() {
        return "fragment";
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.info(TAG, "ActivityLifecycleIntegration onActivityCreated fragment");
        // 尝试通过反射注册AndroidX的Fragment生命周期回调
        try {
            // 检查是否存在androidx.fragment.app.FragmentActivity类
            Class<?> fragmentActivityClass = Class.forName("androidx.fragment.app.FragmentActivity");
            // Activities that are not FragmentActivity instances are skipped silently.
            if (fragmentActivityClass.isInstance(activity)) {
                Logger.info(TAG, "ActivityLifecycleIntegration add androidx. start");
                // 将Activity强制转换为FragmentActivity
                Object fragmentActivity = fragmentActivityClass.cast(activity);

                // 获取FragmentManager
                Object fragmentManager = fragmentActivityClass.getMethod("getSupportFragmentManager", null)
                        .invoke(fragmentActivity, null);

                // 检查是否存在androidx.fragment.app.Fragment类
                Class<?> fragmentClass = Class.forName("androidx.fragment.app.Fragment");

                // 创建一个新的FragmentLifecycleCallbacks实例
                Class<?> fragmentLifecycleCallbacksClass = Class.forName("com.tordenix.rum.android.sdk.k.b");

                // A new callback object per activity, so each activity's fragment manager gets its
                // own tracker state. The true flag below registers the callbacks recursively, so
                // fragments in child fragment managers are reported too.
                Object fragmentLifecycleCallbacks = fragmentLifecycleCallbacksClass.newInstance();

                // 注册FragmentLifecycleCallbacks
                fragmentManager.getClass().getMethod("registerFragmentLifecycleCallbacks",
                                Class.forName("androidx.fragment.app.FragmentManager$FragmentLifecycleCallbacks"),
                                boolean.class)
                        .invoke(fragmentManager, fragmentLifecycleCallbacks, true);
                Logger.info(TAG, "ActivityLifecycleIntegration add androidx. end");
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                 InstantiationException e) {
            // AndroidX方式注册失败时，改用support方式的回调类再试一次
            try {
                // Any checked reflection failure above lands here, including an exception thrown
                // inside getSupportFragmentManager or the registration, which arrives wrapped as
                // InvocationTargetException. The retry repeats the same lookups and registration
                // with a callback class from another package. If FragmentActivity itself is
                // missing, this lookup fails the same way.
                Class<?> fragmentActivityClass = Class.forName("androidx.fragment.app.FragmentActivity");
                if (fragmentActivityClass.isInstance(activity)) {
                    Logger.info(TAG, "ActivityLifecycleIntegration add android support. start");

                    Object fragmentActivity = fragmentActivityClass.cast(activity);
                    Object fragmentManager = fragmentActivityClass.getMethod("getSupportFragmentManager", null)
                            .invoke(fragmentActivity, null);
                    // Loaded by name from the l package instead of k; the rest of the steps match
                    // the first attempt.
                    Class<?> fragmentLifecycleCallbacksClass = Class.forName("com.tordenix.rum.android.sdk.l.b");
                    Object fragmentLifecycleCallbacks = fragmentLifecycleCallbacksClass.newInstance();
                    fragmentManager.getClass().getMethod("registerFragmentLifecycleCallbacks",
                                    Class.forName("androidx.fragment.app.FragmentManager$FragmentLifecycleCallbacks"),
                                    boolean.class)
                            .invoke(fragmentManager, fragmentLifecycleCallbacks, true);
                    Logger.info(TAG, "ActivityLifecycleIntegration add android support. end");
                }
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException |
                     InstantiationException eSupport) {
                // Only the second failure is logged; the first exception is dropped.
                Logger.e(TAG,"onActivityCreated error: %s", eSupport.getMessage());
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Every resume, not just the first, goes to both tracker calls, with the startup report
        // before the foreground call.
        startTracker.reportStartup(activity);
        startTracker.onForeground(activity);

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The activity's fully qualified class name is the key passed to the tracker.
        startTracker.onViewStart(activity, activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Runs on every activity stop, including a stop that Android delivers after another
        // activity of the same app has already resumed.
        startTracker.recordBackgroundTime();
        startTracker.onBackground();

    }
}
