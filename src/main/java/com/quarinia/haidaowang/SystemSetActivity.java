/*
 * Settings screen with three rows: font size, file access permission, and the cache size with a
 * way to clear it. The font size choice is kept in BaseApplication under "font_size_type" as 0, 1
 * or 2, shown as 标准, 大 or 特大. initFontSize reads it on create. The bottom-sheet picker in
 * showFlowView posts the new value to the handler, which stores it, updates the label and
 * reapplies the text sizes. The cache row shows GCTools.getTotalCacheSize and clears the cache
 * when tapped, unless the number it shows is zero. The file row opens the all-files-access
 * settings screen on Android 11 and later, and on older versions checks for or asks for the
 * storage permissions through EasyPermissions.
 */
package com.quarinia.haidaowang;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.databinding.ActivitySystemSetBinding;
import com.quarinia.haidaowang.utils.GCTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class SystemSetActivity extends BaseActivity {

    private ActivitySystemSetBinding binding;

    //定义权限请求的唯一标识
    private static final int PERMISSION_ID = 1;
    /**
     * Label and numeric code for the current font size. They are refreshed from the stored value
     * whenever the screen is set up or the picker opens.
     */
    private String fontSizeTypeStr = "";
    private int fontSizeType = 0;

    private static final int CHANGEFONTSIZE = 1;//字号变更消息

    /**
     * Created on the main thread while the activity is constructed, so messages are handled on the
     * UI thread and can touch the binding. Any type other than 1 or 2 is shown as 标准, but it is
     * stored exactly as received.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == CHANGEFONTSIZE) {
                int type = (int) msg.obj;
                // The new type is saved before the label and sizes are refreshed, so the stored
                // value and the screen agree.
                BaseApplication.set("font_size_type", type);
                if (type == 1) {
                    fontSizeTypeStr = "大";
                    binding.fontsizetype.setText(fontSizeTypeStr);
                } else if (type == 2) {
                    fontSizeTypeStr = "特大";
                    binding.fontsizetype.setText(fontSizeTypeStr);
                } else {
                    fontSizeTypeStr = "标准";
                    binding.fontsizetype.setText(fontSizeTypeStr);
                }
                setTextFontSize();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySystemSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //沉浸式状态栏，并设置状态栏颜色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.rgb(229,238,252));

        initFontSize();

        binding.fileFontsizeSet.setOnClickListener(v -> {
            // From Android 11 (API 30) the app only opens the system settings screen for all-files
            // access; the user grants it there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            } else {
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Below Android 11 both read and write storage permissions must already be held to
                // show "已开启". Otherwise they are requested under PERMISSION_ID.
                if (EasyPermissions.hasPermissions(this, perms)) {
                    //已注册权限
                    showToast("已开启");
                } else {
                    //没有权限就动态申请
                    EasyPermissions.requestPermissions(
                            this,
                            "请授予文件保存权限",
                            PERMISSION_ID,
                            perms
                    );
                }
            }
        });

        binding.tabbar.btnBack.setOnClickListener(v -> {
            finish();
        });

        binding.fontsizeSet.setOnClickListener(v -> {
            showFlowView();
        });

        binding.tabbar.title.setText("系统设置");
        try {
            // If computing the size throws, the trace is printed and the label keeps its layout
            // text.
            String value = GCTools.getTotalCacheSize(this);
            binding.cacheSize.setText(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The number is read back from the label. For example, "1.5MB" gives "1.5" and the cache
        // is cleared; "0" gives 0.0 and the tap does nothing. A label with no digits gives "", and
        // parseFloat throws; that exception is caught, so nothing is cleared.
        binding.cacheSize.setOnClickListener(v->{
            try {
                String sizeText = binding.cacheSize.getText().toString();
                String number = getNumber(sizeText);
                float size = Float.parseFloat(number);
                if (size == 0.0f) {
                    return;
                }
                System.out.println(number);
                GCTools.clearAllCache(this);
                showToast("已清空缓存");
                // Setting the label to "0" makes a second tap return early, since there is nothing
                // left to clear.
                binding.cacheSize.setText("0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * True when either the GPS or the network location provider is enabled.
     */
    public boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Reapplies the GCTools text, and title sizes to every text view on this screen. It runs once
     * at start and again after each font size change.
     */
    private void setTextFontSize() {
        GCTools.setFontSizeText(binding.cacheTitle);
        GCTools.setFontSizeText(binding.cacheSize);
        GCTools.setFontSizeText(binding.experienceTitle);
        GCTools.setFontSizeText(binding.fontsizetype);
        GCTools.setFontSizeText(binding.fileExperienceTitle);
        GCTools.setFontSizeTitle(binding.tabbar.title);
    }

    private void initFontSize() {
        fontSizeType = BaseApplication.get("font_size_type",0);
        if (fontSizeType == 1) {
            fontSizeTypeStr = "大";
            binding.fontsizetype.setText(fontSizeTypeStr);
        } else if (fontSizeType == 2) {
            fontSizeTypeStr = "特大";
            binding.fontsizetype.setText(fontSizeTypeStr);
        } else {
            fontSizeTypeStr = "标准";
            binding.fontsizetype.setText(fontSizeTypeStr);
        }
        setTextFontSize();
    }

    /**
     * Returns the last decimal number in the text, or "" if there is none. For example, "12.5KB"
     * gives "12.5" and "1 of 2.5M" gives "2.5". A minus sign is not matched, so "-3" gives "3".
     */
    private String getNumber(String input) {
        Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(input);
        String temp = "";
        while (matcher.find()) {
            String match = matcher.group();
            System.out.println(match);
            temp = match;
        }
        return temp;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_system_set;
    }

    /**
     * Builds a fresh bottom sheet on each call, with three check boxes that act as a single
     * choice.
     */
    private void showFlowView() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View bottomSheetView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_flow_view, null, false);
        Button btnCancel = bottomSheetView.findViewById(R.id.btn_cancel);
        Button btnDone = bottomSheetView.findViewById(R.id.btn_done);
        GCTools.setFontSizeButton(btnCancel);
        GCTools.setFontSizeButton(btnDone);

        CheckBox s_standard = bottomSheetView.findViewById(R.id.size_standard);
        CheckBox s_medium = bottomSheetView.findViewById(R.id.size_medium);
        CheckBox s_large = bottomSheetView.findViewById(R.id.size_large);
        // Reads the stored type again so the sheet opens with the current choice checked.
        fontSizeType = BaseApplication.get("font_size_type",0);
        s_standard.setChecked(fontSizeType == 0);
        s_medium.setChecked(fontSizeType == 1);
        s_large.setChecked(fontSizeType == 2);

        LinearLayout lay_standard = bottomSheetView.findViewById(R.id.lay_size_standard);
        LinearLayout lay_medium = bottomSheetView.findViewById(R.id.lay_size_medium);
        LinearLayout lay_large = bottomSheetView.findViewById(R.id.lay_size_large);

        // Tapping a row that is already checked does nothing, so exactly one box always stays
        // checked. Tapping another row checks it and clears the other two.
        lay_standard.setOnClickListener(v -> {
            if (s_standard.isChecked()) {
                return;
            }
            s_standard.setChecked(!s_standard.isChecked());
            s_medium.setChecked(false);
            s_large.setChecked(false);
        });
        lay_medium.setOnClickListener(v -> {
            if (s_medium.isChecked()) {
                return;
            }
            s_medium.setChecked(!s_medium.isChecked());
            s_standard.setChecked(false);
            s_large.setChecked(false);
        });
        lay_large.setOnClickListener(v -> {
            if (s_large.isChecked()) {
                return;
            }
            s_large.setChecked(!s_large.isChecked());
            s_medium.setChecked(false);
            s_standard.setChecked(false);
        });

        //取消事件
        btnCancel.setOnClickListener(v -> {
            bottomSheetDialog.cancel();
        });

        //确认事件
        btnDone.setOnClickListener(v -> {
            // Maps the checked box to a type: large is 2, medium is 1, anything else is 0. The
            // result is then passed to the handler, which does the saving and redrawing.
            bottomSheetDialog.cancel();
            int stype = 0;
            if (s_large.isChecked()) {
                stype = 2;
            } else if (s_medium.isChecked()) {
                stype = 1;
            }
            Message msg = handler.obtainMessage();
            msg.what = CHANGEFONTSIZE;
            msg.obj = stype;
            handler.sendMessage(msg);

        });

        bottomSheetDialog.setContentView(bottomSheetView);
        // The sheet cannot be closed by the back key or by touching outside it. Only 取消 or the
        // confirm button closes it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }
}
