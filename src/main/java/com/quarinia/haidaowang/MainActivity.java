/*
 * Offers three buttons, each opening a uni-app mini program through DCUniMPSDK. The home and gis
 * buttons set a start page; the location button leaves it unset. A close callback registered in
 * onCreate toasts the closing program's id, and onDestroy clears it. At startup the activity
 * checks that a location provider is on, then requests location and phone-state permissions
 * through EasyPermissions. Permission results are passed back to EasyPermissions, which runs
 * requestLocationPermission again once all three are granted.
 */
package com.quarinia.haidaowang;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tordenix.rum.android.sdk.track.TrackInstrument;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private LocationManager mLocationManager;
    private static final int LOCATION_PERMISSION = 0x100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Pads the root view by the system-bar insets so its content sits clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(appid ->
                Toast.makeText(MainActivity.this, "appid" + appid, Toast.LENGTH_LONG).show());
        findViewById(R.id.home).setOnClickListener(v -> {
            // A failed launch is caught and logged, so a bad mini-program id or configuration does
            // not crash this screen.
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                uniMPOpenConfiguration.path = "pages/index/index";
                DCUniMPSDK.getInstance().openUniMP(MainActivity.this, "__UNI__38C3FCF", uniMPOpenConfiguration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.location).setOnClickListener(v -> {
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                // No path is set, so this program opens without a specific start page.
                DCUniMPSDK.getInstance().openUniMP(MainActivity.this, "__UNI__197E527", uniMPOpenConfiguration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.gis).setOnClickListener(v -> {
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                uniMPOpenConfiguration.path = "pages/gis/index";
                DCUniMPSDK.getInstance().openUniMP(MainActivity.this, "__UNI__1414DFC", uniMPOpenConfiguration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        requestLocationPermission();
    }
    @AfterPermissionGranted(LOCATION_PERMISSION)
    private void requestLocationPermission() {
        if (isEnabledLocation()) {
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE)) {
                EasyPermissions.requestPermissions(this, getString(R.string.need_lbs_permission_hint),LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE);
            }
        }
    }
    private boolean isEnabledLocation() {
        // The LocationManager is fetched lazily and cached for later calls.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        if (mLocationManager != null) {
            boolean isGPSEnable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetWorkEnable = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Either GPS or the network provider is enough. With both off, the user is offered a
            // dialog whose confirm button opens the system location settings.
            if (isGPSEnable || isNetWorkEnable) {
                return true;
            } else {
                //无定位时跳转到系统开启GPS页面
                DialogHelper.getConfirmDialog(this, getString(R.string.location_get_failed_hint),
                        getString(R.string.no_permission_hint), getString(R.string.cancel),
                        getString(R.string.actionbar_title_setting), true, null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TrackInstrument.trackDialog(dialog, which);
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, LOCATION_PERMISSION);
                            }
                        }).create().show();
                return false;
            }
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.near_body_gps_error_hint), Toast.LENGTH_LONG).show();
            this.finish();
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        // The SDK outlives this screen: the close callback, which holds it, is dropped with it.
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches to the two callbacks below and
        // re-invokes the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
