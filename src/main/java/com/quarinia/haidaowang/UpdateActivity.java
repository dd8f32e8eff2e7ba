/*
 * Downloads a new APK from the "url" intent extra and installs it. The file goes to
 * haidaowang/download/haidaowang.apk under the app's external files directory. initWidget finds
 * the views and builds the save path. initData, which uses btnUpdate and mBar from initWidget,
 * wires the button to start a background thread running downloadUpdateFile. Progress percentages,
 * capped at 99, reach the handler on the main thread to move the bar. A final 100 sent after the
 * download returns makes the handler call installApk. installApk closes this screen and opens the
 * system installer, but only if the file exists and carries this app's package name and
 * signatures. A failed download shows a toast and brings the button back.
 */
package com.quarinia.haidaowang;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.StreamProgress;
import cn.hutool.http.HttpUtil;

import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import java.io.File;
import java.util.Arrays;

public class UpdateActivity extends BaseActivity {

    /**
     * Message code used for both progress updates and the final "done" value.
     */
    private static final int GETPROGRESS = 2;

    private ProgressBar mBar;
    private TextView mTextUpdateInfo;
    private TextView mTextUpdateInfoTitle;
    private Button btnUpdate;

    /**
     * Directory path ending in a separator, so the APK file name can be appended to it directly.
     */
    private String saveFileName = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTextUpdateInfo = findViewById(R.id.tv_update_info);
        mTextUpdateInfoTitle = findViewById(R.id.tv_update_info_title);
        mBar = findViewById(R.id.updatabar);
        mBar.setMax(100);
        saveFileName=getApplicationContext().getExternalFilesDir(null).getAbsolutePath()+ File.separator
                +"haidaowang"+ File.separator
                +"download"+ File.separator;
        mTextUpdateInfo.setText("有新版本，请升级");

        btnUpdate = findViewById(R.id.btn_update);
        GCTools.setFontSizeText(mTextUpdateInfo);
        GCTools.setFontSizeText(mTextUpdateInfoTitle);
        GCTools.setFontSizeButton(btnUpdate);

        mBar.setVisibility(View.GONE);
        btnUpdate.setVisibility(View.VISIBLE);
    }

    /**
     * Progress arrives on the download thread. Posting through this handler moves the progress bar
     * update and the install onto the main thread. 100 comes once the download is complete.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==GETPROGRESS){
                // The value is a percentage from 0 to 100. Anything below 100 only moves the bar.
                int size = (int)msg.obj;
                Logger.i("---size---", size+"");
                //如果下载还没完成，更新进度条
                if(size<100){
                    mBar.setProgress(size);
                    //如果下载完成，开始安装
                }else{
                    // Reached only from the message with value 100, which is sent after
                    // downloadFile returns.
                    installApk();
                }
            }
        }
    };

    /**
     * Runs on the worker thread and blocks until the download ends or throws.
     */
    private void downloadUpdateFile(String url, File saveFilePath) {
        try {
            HttpUtil.downloadFile(url, FileUtil.file(saveFilePath), new StreamProgress() {
                @Override
                public void start() {
                }

                @Override
                public void progress(long total, long progressSize) {
                    Message msg=handler.obtainMessage();
                    msg.what=GETPROGRESS;
                    // 100 starts the install, so it is sent only once the file is closed, below.
                    msg.obj=Math.min(calculateProgress(total,progressSize), 99);
                    handler.sendMessage(msg);
                }

                @Override
                public void finish() {
                }
            });
            // downloadFile returns once the file is written and closed, whether or not the length
            // was known.
            handler.sendMessage(handler.obtainMessage(GETPROGRESS, 100));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("--downloadUrl-----", e.toString());
            // The button comes back, so the user can try again.
            runOnUiThread(() -> {
                showToast("下载失败，请重试");
                mBar.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Integer percentage of completed over total. For example, total 2000 and completed 500 gives
     * 25. Completed bytes are clamped to the total, so the result never exceeds 100. When the
     * length is unknown (total 0 or less) it returns 0, so the bar stays empty until the final 100
     * arrives.
     */
    private static int calculateProgress(long totalLength, long completedLength) {
        if (totalLength <= 0) {
            return 0;
        } else {
            return (int) ((Math.min(completedLength, totalLength) * 100) / totalLength);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        //设置全屏
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        Intent intent = getIntent();
        String url=intent.getStringExtra("url");

        // The button is hidden on the first tap, so it cannot start a second download until this
        // one fails.
        btnUpdate.setOnClickListener(v->{
            mBar.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
            // Creates the whole haidaowang/download chain if it is missing; the result of mkdirs
            // is not checked.
            File file = new File(saveFileName);
            if(!file.exists()){
                file.mkdirs();
            }
            // The same fixed name is used every time, so a new download writes over any earlier
            // file.
            File apkFile = new File(saveFileName + "haidaowang.apk");
            //创建线程下载，更新进度
            new Thread(){
                public void run() {
                    try{
                        downloadUpdateFile(url,apkFile);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                };
            }.start();
        });

    }


    /**
     * 安装文件，一般固定写法
     */
    private void installApk() {
        // The screen closes first, whatever the outcome. A missing file or a failed signature
        // check simply ends here without opening the installer.
        finish();
        if (!new File(saveFileName + "haidaowang.apk").exists()) {
            return;
        }
        // Declines to install an archive whose package name differs from this app's, or whose
        // signature array does not equal the installed one.
        if (!isSignedAsThisApp(new File(saveFileName + "haidaowang.apk"))) {
            Logger.i("--installApk-----", "package or signature mismatch");
            return;
        }
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            System.out.println("----FileProvider--");
            Intent i = new Intent(Intent.ACTION_VIEW);
            File file = new File(saveFileName + "haidaowang.apk");
            Uri contentUri = FileProvider.getUriForFile(this, "com.quarinia.haidaowang.provider", file);
            grantUriPermission(getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // This flag lets the installer read the content URI it is given.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivityForResult(i, 0);
        }else{
            System.out.println("----Uri--");
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setDataAndType(Uri.fromFile(new File(saveFileName + "haidaowang.apk")), "application/vnd.android.package-archive");
            startActivityForResult(i, 0);
        }

    }

    /**
     * Compares the archive's package name and signature array with the installed app's. It returns
     * false if the archive cannot be parsed, if either signature list is null, or if any lookup
     * throws.
     */
    private boolean isSignedAsThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
