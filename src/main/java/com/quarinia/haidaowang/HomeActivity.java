package com.quarinia.haidaowang;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mpaas.mps.adapter.api.MPPush;
import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivityHomeBinding;
import com.quarinia.haidaowang.tab.TabFragment;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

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
        try {
            MPPush.init(this);
        } catch (Throwable throwable) {
            Logger.i("------initPush----", throwable.getMessage());
        }
        if (BaseApplication.get("agreement", false)) {
            DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                    .setCapsule(true)
                    .setEnableBackground(false)
                    .setMenuDefFontSize("16px")
                    .setMenuDefFontColor("#ff00ff")
                    .setMenuDefFontWeight("normal")
                    .build();
            DCUniMPSDK.getInstance().initialize(this, config);
        }
        // A push notification opens this screen with the mini-program page to show in "url".
        String url = getIntent().getStringExtra("url");
        if (!GCTools.isNull(url)) {
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                uniMPOpenConfiguration.path = url;
                DCUniMPSDK.getInstance().openUniMP(this, "__UNI__APP_ID", uniMPOpenConfiguration);
            } catch (Exception e) {
                Logger.i("------Exception-----", e.toString());
            }
        }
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
