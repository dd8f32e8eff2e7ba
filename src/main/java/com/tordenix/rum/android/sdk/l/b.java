/*
 * Tracks fragments as views by reacting to their lifecycle callbacks. Pre-attach calls
 * lifecycleCallback.onViewStart; view creation calls onViewEnd; resume starts a view in
 * ViewManager; pause stops it; destroy calls onAppCreated. Each call uses an id made from the
 * fragment's class name and its identity hash, so every callback for one fragment instance builds
 * the same id, which links a startView to the matching stopView. The other overrides only call
 * super.
 */
package com.tordenix.rum.android.sdk.l;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordenix.rum.android.sdk.lifecycle.LifecycleTraceCallback;
import com.tordenix.rum.capture.view.ViewManager;

public class b extends FragmentManager.FragmentLifecycleCallbacks {


    public static final String TAG = "CaptureFragmentSupport";

    /**
     * One instance serves every fragment this callback object sees; it receives only the context
     * and view id, with no per-fragment state kept here.
     */
    public final LifecycleTraceCallback lifecycleCallback = new LifecycleTraceCallback();


    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentAttached(fm, f, context);
    }

    @Override
    public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
        super.onFragmentPreAttached(fm, f, context);
        final String fragmentName = getFragmentName(f);
        final String viewId = buildFragmentId(fragmentName, f);
        // The fragment's own context is passed, not the context argument of the callback.
        lifecycleCallback.onViewStart(f.getContext(), viewId);

    }

    @Override
    public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);

        final String fragmentName = getFragmentName(f);
        final String fragmentId = buildFragmentId(fragmentName, f);
        // The view is started on every resume, so a fragment that pauses and resumes produces a
        // new view each time.
        ViewManager.getInstance().startView(fragmentName, "fragment", fragmentId);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        final String fragmentName = getFragmentName(f);
        final String fragmentId = buildFragmentId(fragmentName, f);
        // Stopping needs only the id, so it must match the id built in onFragmentResumed for the
        // same instance.
        ViewManager.getInstance().stopView(fragmentId);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        final String fragmentName = getFragmentName(f);
        final String viewId = buildFragmentId(fragmentName, f);
        // Marks the end of the load phase begun in onFragmentPreAttached, using the same id.
        lifecycleCallback.onViewEnd(f.getContext(), viewId);
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentCreated(fm, f, savedInstanceState);

    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        super.onFragmentSaveInstanceState(fm, f, outState);
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        super.onFragmentDetached(fm, f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        lifecycleCallback.onAppCreated(f.getContext());
    }

    public final String getFragmentName(Fragment fragment) {
        String fragmentName = fragment.getClass().getSimpleName();
        // getSimpleName returns an empty string for anonymous classes, so the binary name (such as
        // "Outer$1") is used instead.
        if (fragmentName.isEmpty()) {
            fragmentName = fragment.getClass().getName();
        }
        return fragmentName;
    }

    public final String buildFragmentId(String fragmentName, Fragment f) {
        // For example, a HomeFragment whose identity hash is 123456 gets
        // "HomeFragment_fragment_123456". Two live instances of one class usually get different
        // ids, because their identity hashes usually differ.
        return fragmentName + "_fragment_" + System.identityHashCode(f);
    }


}
