/*
 * Supplies a common base for screens: onCreate registers the activity with BaseApplication and
 * lets a subclass check the launching extras. It then sets the layout and runs the window, widget
 * and data hooks in that fixed order. Subclasses supply the layout through getContentView and
 * override only the hooks they need. addFragment keeps the last shown fragment in mFragment so the
 * next call can hide it, and showToast reuses one lazily created Toast.
 */
package com.quarinia.haidaowang.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned only at the end of onCreate, so it is still null while initWidget and initData run,
     * and stays null if initBundle rejected the extras.
     */
    protected InputMethodManager mInputMethodManager;
    protected Toast mToast;
    /**
     * Fragment most recently shown through addFragment. replaceFragment never updates it, so after
     * a replace the next addFragment still hides whatever this last held.
     */
    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the extras check, so an activity that initBundle rejects has
        // still been added.
        BaseApplication.addActivity(this);
        // getExtras returns null when the intent carries no extras, so initBundle overrides must
        // accept a null bundle.
        Bundle bundle = getIntent().getExtras();
        if (!initBundle(bundle)) {
            this.finish();
            return;
        } else {
            setContentView(getContentView());
        }


        initWindow();
        initWidget();
        initData();
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Returning false finishes the activity before any layout or hook runs; the default accepts
     * every launch.
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    /**
     * 获取布局文件ID
     */
    protected abstract int getContentView();

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the early one in onCreate when initBundle returns false.
        this.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    protected void addFragment(@IdRes int containerViewId, Fragment addFragment) {
        if (addFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An already added fragment is only shown again and containerViewId is ignored for it;
            // a new fragment is added to that container.
            if (addFragment.isAdded()) {
                if (mFragment != null)
                    fragmentTransaction.hide(mFragment).show(addFragment);
                else
                    fragmentTransaction.show(addFragment);
            } else {
                if (mFragment != null)
                    fragmentTransaction.hide(mFragment).add(containerViewId, addFragment);
                else
                    fragmentTransaction.add(containerViewId, addFragment);
            }
            this.mFragment = addFragment;
            // commit is scheduled rather than run at once, and it throws IllegalStateException if
            // the activity's state has already been saved.
            fragmentTransaction.commit();
        }
    }

    /**
     * 替换fragment
     *
     * @param containerViewId 容器Id
     */
    protected void replaceFragment(@IdRes int containerViewId, Fragment showFragment) {
        if (showFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(containerViewId, showFragment);
            fragmentTransaction.commit();
        }
    }


    protected void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets content draw under the status bar, so layouts must handle their own top inset. The
        // system-bar-background flag is what makes setStatusBarColor take effect.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229, 238, 252));//设置状态栏背景色
    }

    protected void hideKeyBoard(Activity activity) {
        if (activity.getCurrentFocus() == null)
            return;
        // Returns quietly when called before onCreate has assigned the manager, for example from
        // initWidget or initData.
        if (mInputMethodManager == null)
            return;
        if (mInputMethodManager.isActive())
            mInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    protected void showToast(String toastMsg) {
        // One Toast is reused across calls, while a fresh view is inflated and set on it for each
        // message.
        Toast toast = mToast == null ? initToast() : mToast;
        View view = LayoutInflater.from(this).inflate(R.layout.view_toast, null, false);
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(toastMsg);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private Toast initToast() {
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_SHORT);
        this.mToast = toast;
        return toast;
    }
}
