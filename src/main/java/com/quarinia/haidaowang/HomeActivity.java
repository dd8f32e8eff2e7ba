package com.quarinia.haidaowang;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mpaas.mps.adapter.api.MPPush;
import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivityHomeBinding;
import com.quarinia.haidaowang.tab.TabFragment;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

/**
 * Main screen after login: the tab bar (TabFragment) sits in fag_nav at the bottom and shows the
 * Home, News and My tabs in main_container.
 */
public class HomeActivity extends BaseActivity {

    private ActivityHomeBinding binding;
    private TabFragment tabFragment;
    private boolean tabSetUp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // After a re-creation the fragment manager has already put the tab bar back.
        tabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        if (tabFragment == null) {
            tabFragment = new TabFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fag_nav, tabFragment).commitNow();
        }
        // Push starts here, as on HomeTestActivity.
        try {
            MPPush.init(this);
        } catch (Throwable throwable) {
            Logger.i("------initPush----", throwable.getMessage());
        }
    }

    /**
     * The tab bar's views are created only when the activity starts, and setup needs them, so the
     * tabs are set up here, once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!tabSetUp) {
            tabFragment.setup(this, getSupportFragmentManager(), R.id.main_container);
            tabSetUp = true;
        }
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
