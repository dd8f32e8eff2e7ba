package com.quarinia.haidaowang;

import android.os.Bundle;
import android.view.KeyEvent;

import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivityHomeBinding;
import com.quarinia.haidaowang.tab.TabFragment;
import com.quarinia.haidaowang.utils.GCTools;

/**
 * Main screen after login: the tab bar (TabFragment) sits in fag_nav at the bottom and shows the
 * Home, News and My tabs in main_container. It starts push and the mini-program SDK and opens
 * the mini-program page a push notification hands it in the "url" extra.
 */
public class HomeActivity extends BaseActivity {

    private ActivityHomeBinding binding;
    private TabFragment tabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tabFragment = new TabFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fag_nav, tabFragment).commitNow();
        // Push and the mini-program SDK start here, as on HomeTestActivity.
        HomeTestActivity.initPush(this);
        HomeTestActivity.initUniMP(this);
    }

    /**
     * The tab bar's views are created only when the activity starts, and setup needs them, so the
     * tabs are set up here, after onStart.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        tabFragment.setup(this, getSupportFragmentManager(), R.id.main_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GCTools.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }
}
