/*
 * Turns each fragment into a view. Resume starts a view in the shared ViewManager under the
 * fragment's key, and pause stops it. A tracker owned by this object is given a start when a
 * fragment is pre-attached and an end when its view is created, both under that same key, and it
 * is told of each fragment's destruction. The key joins the class name with the fragment's
 * identity hash, so two instances of one class stay apart.
 */
package com.tordenix.rum.android.sdk.k;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordenix.rum.android.sdk.lifecycle.LifecycleTraceCallback;
import com.tordenix.rum.capture.view.ViewManager;

// 类名通过反射按名称加载，不可更改
public class b extends FragmentManager.FragmentLifecycleCallbacks {

    public static final String TAG = "CaptureFragmentAndroidX";

    /**
     * One tracker per callback object, so every fragment under the manager this object is
     * registered on, nested ones included, shares it.
     */
    public final LifecycleTraceCallback viewTracker;

    /**
     * A public no-argument constructor is required because CaptureFragmentService creates this
     * class through Class.newInstance.
     */
    public b() {
        viewTracker = new LifecycleTraceCallback();
    }


    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        String fragmentName = this.getFragmentName(f);
        String fragmentKey = buildFragmentKey(fragmentName, f);

        // Uses the same key as onFragmentPreAttached, so the tracker can match this end to that
        // start.
        this.viewTracker.onViewEnd(f.getContext(), fragmentKey);
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentPreAttached(fm, f, context);
        String fragmentName = this.getFragmentName(f);
        String fragmentKey = buildFragmentKey(fragmentName, f);
        // The context parameter is not used; the fragment's own getContext() value is passed
        // instead.
        this.viewTracker.onViewStart(f.getContext(), fragmentKey);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        String fragmentName = this.getFragmentName(f);
        String fragmentKey = buildFragmentKey(fragmentName, f);
        // Stops by key alone; the name and type given at resume are not needed to end the view.
        ViewManager.getInstance().stopView(fragmentKey);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {

        super.onFragmentResumed(fm, f);
        String fragmentName = this.getFragmentName(f);
        String fragmentKey = buildFragmentKey(fragmentName, f);
        // The view is named by the class name and typed "fragment", the same string as
        // CaptureFragmentService.getFragmentFeatureName.
        ViewManager.getInstance().startView(fragmentName,"fragment",fragmentKey);
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDestroyed(fm, f);
        // Destruction is reported to the tracker by context only, without the fragment key.
        viewTracker.onAppCreated(f.getContext());
    }

    /**
     * getSimpleName returns an empty string for anonymous classes, so those fall back to the
     * binary name, such as com.example.Home$1.
     */
    public final String getFragmentName(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName();
        if (!fragmentName.isEmpty()) {
            return fragmentName;
        } else {
            return fragment.getClass().getName();
        }
    }

    /**
     * A HomeFragment whose identity hash is 12345 gives "HomeFragment_fragment_12345". Identity
     * hashes can repeat across live objects, so distinct keys are likely but not guaranteed.
     */
    public final String buildFragmentKey(String fragmentName, Fragment f) {
        return fragmentName + "_fragment_" + System.identityHashCode(f);
    }

}
