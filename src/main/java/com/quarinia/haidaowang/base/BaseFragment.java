/*
 * Gives the tab pages a shared lifecycle: the context is kept from onAttach, each created view
 * passes through initWidget before it is returned, and toasts go to the host activity. The host
 * must therefore be a BaseActivity, or the cast in showToastStr throws ClassCastException.
 */
package com.quarinia.haidaowang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base tab page. onCreateView inflates getLayoutId and hands the root to initWidget.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and not cleared anywhere here, so it keeps the host's context after detach.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached here, because the FragmentManager adds the returned view to the container
        // itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        initWidget(root);
        return root;
    }

    /**
     * 获取布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * Empty by default; it runs on every onCreateView, so a recreated view is set up again.
     */
    protected void initWidget(View root) {
    }

    /**
     * Shows a short centred toast through BaseActivity.showToast.
     */
    protected void showToastStr(String toastMsg) {
        ((BaseActivity) requireActivity()).showToast(toastMsg);
    }
}
