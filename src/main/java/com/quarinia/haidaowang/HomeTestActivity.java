/*
 * Opens an embedded uni-app mini program from the home screen. A tap on the TMS tile checks the
 * stored phone number and storage consent, then asks the server for the latest package version and
 * compares it with the version stored under the app id. The Retrofit/RxJava result reaches
 * `handler` as a message, which either downloads the .wgt package with OkHttp or goes straight to
 * `openHandler`. `openHandler` releases the package to the SDK run path and opens it with the
 * user's stored account values as extra data. `saveFileName` and `uniappAppid` are shared by all
 * of these steps and are set before any version request starts.
 */
package com.quarinia.haidaowang;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.mpaas.mps.adapter.api.MPPush;
import com.permissionx.guolindev.PermissionX;
import com.quarinia.haidaowang.base.BaseActivity;
import com.quarinia.haidaowang.base.BaseBean;
import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.UniappVersionBean;
import com.quarinia.haidaowang.databinding.ActivityHomeNewBinding;
import com.quarinia.haidaowang.http.AddCookiesInterceptor;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeTestActivity extends BaseActivity {

    private static final int RC_EXTERNAL_STORAGE = 4;

    private static final int PERMISSION_ID = 1;

    private ActivityHomeNewBinding binding;

    /**
     * Message code `handler` treats as a successful version lookup; msg.obj carries the
     * UniappVersionBean, which may be null.
     */
    private static final int GETUNIAPP = 2;

    /**
     * Message code for a failed lookup; msg.obj carries the error text, which is shown as a toast.
     */
    private static final int GETUNIAPPERROR = 6;

    /**
     * Read once in onCreate from the "accountTel" and "push_token" preferences and passed
     * unchanged to MPPush.bind in doSimpleBind.
     */
    private String userId;
    private String token;

    /**
     * Directory path that ends in a separator, so file names are appended directly, e.g.
     * "<external files dir>/haidaowang/download/" + "__UNI__APP_ID.wgt". It stays empty until
     * onCreate sets it.
     */
    private String saveFileName = "";

    /**
     * Serves as the SDK app id, as the preference key holding the last recorded package version,
     * and as the base of the .wgt file name. It stays empty until a tap or adapterOnItemClick sets
     * it.
     */
    private String uniappAppid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = BaseApplication.get("accountTel", "");
        token = BaseApplication.get("push_token", "");
        binding = ActivityHomeNewBinding.inflate(getLayoutInflater());
        // 使用viewBinding
        setContentView(binding.getRoot());
        // 文件资源下载地址
        saveFileName = getExternalFilesDir(null).getAbsolutePath() + File.separator + "haidaowang" + File.separator + "download" + File.separator;
        //------------跳转app页面-----------------
        binding.layTms.setOnClickListener(v -> {
            // The phone check comes before the GCTools.isFastClick check, so a missing number
            // gives a toast on every tap.
            if (GCTools.isNull(BaseApplication.get("telphone", ""))) {
                showToast("用户手机号异常");
                return;
            }
            // The rest of the tap runs only when GCTools.isFastClick() returns true.
            if (GCTools.isFastClick()) {
                // The download directory is created before the consent check, so it already exists
                // when a later download writes into it.
                File path = new File(saveFileName);
                if (!path.exists()) {
                    // 创建文件夹
                    path.mkdirs();
                }
                // Without a stored consent flag the tap ends at the storage dialog. Choosing "允许"
                // there on older Android requests permissions and resumes through
                // adapterOnItemClick.
                if (!BaseApplication.get("external_storage", false)) {
                    showDialog();
                    return;
                }
                // The id is a fixed literal written on every tap, because the handlers below read
                // it from this field rather than taking it as a parameter.
                uniappAppid = "__UNI__APP_ID";
                if (GCTools.isNull(uniappAppid)) {
                    showToast("参数uniappAppid异常");
                    return;
                }
                // Each observer callback in getUniappVersion cancels this progress dialog again.
                ProgressOpenDlg.showDlg(this);
                getUniappVersion("TMS服务");
            }
        });
        // ------推送初始化---
        initPush(this);
        // 只记录是否存在 token，不输出 token 本身
        Logger.i("--------Authorization-------", String.valueOf(!GCTools.isNull(BaseApplication.get("token", ""))));
        // This runs on every creation, so a launching intent that carries a "url" extra opens that
        // page straight away.
        initUniMP(this);
    }

    /**
     * Starts the uni-app SDK once the agreement is accepted, and opens the page a push
     * notification hands in the "url" extra. HomeActivity starts it the same way.
     */
    static void initUniMP(Activity activity) {
        // The SDK is initialized only when the stored flag is true. Without it, the url branch
        // below still tries to open, and any exception from that is logged.
        if (BaseApplication.get("agreement", false)) {
            DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                    .setCapsule(true)
                    .setEnableBackground(false)
                    .setMenuDefFontSize("16px")//设置右上角菜单字体的大小
                    .setMenuDefFontColor("#ff00ff")//设置右上角菜单字体默认颜色
                    .setMenuDefFontWeight("normal")//设置右上角菜单字体样式，normal不加粗，bold：加粗
                    .build();
            DCUniMPSDK.getInstance().initialize(activity, config);
        }
        // The extra is read from the intent that started the activity; when GCTools.isNull judges
        // it empty, nothing is opened.
        String url = activity.getIntent().getStringExtra("url");
        if (!GCTools.isNull(url)) {
            try {
                UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                uniMPOpenConfiguration.path = url;
                // The page opens with the fixed id and the url as its path, without the account
                // extra data that openHandler adds.
                DCUniMPSDK.getInstance().openUniMP(activity, "__UNI__APP_ID", uniMPOpenConfiguration);
            } catch (Exception e) {
                Logger.i("------Exception-----", e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化推送
     */
    static void initPush(Context context) {
        // Throwable is caught, so even an Error from MPPush.init is only logged and onCreate
        // carries on.
        try {
            MPPush.init(context);
        } catch (Throwable throwable) {
            Logger.i("------initPush----", throwable.getMessage());
        }

    }

    /**
     * 绑定账号
     */
    private void doBind() {
        // MPPush.bind is called synchronously and returns its result, so it runs off the UI
        // thread; handlePbPBResult posts the logging back to the UI thread.
        Thread bindUserThread = new Thread("bindUserThread") {
            public void run() {
                doSimpleBind();
            }
        };
        bindUserThread.start();
    }

    private void doSimpleBind() {
        Logger.i("-----MyPushMsgService---", token + "---" + userId);
        try {
            // Binds the userId and token read in onCreate, under the label "绑定用户操作".
            ResultPbPB bindResult = MPPush.bind(getApplicationContext(), userId, token);
            handlePbPBResult("绑定用户操作", bindResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 调用接口
     */
    private void getUniappVersion(String name) {
        // A fresh client and Retrofit instance are built on each call, with read, write and
        // connect timeouts of 10 minutes each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /* 设置超时时间*/
        builder.readTimeout(10, TimeUnit.MINUTES);//设置读取超时时间
        builder.writeTimeout(10, TimeUnit.MINUTES);//设置写的超时时间
        builder.connectTimeout(10, TimeUnit.MINUTES);//设置连接超时时间
        //设置拦截器 统一设置
        builder.addInterceptor(new AddCookiesInterceptor());
        // 增加埋点
        OkHttpClient okHttpClient = TrackInstrument.trackOkHttpBuilder(builder);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GCTools.getHost())//设置网络请求Host
                .addConverterFactory(GsonConverterFactory.create())//支持Gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//支持RxJava
                .client(okHttpClient)//设置OKHttpClient
                .build();

        AppVersionBean appVersionBean = new AppVersionBean();
        appVersionBean.setName(name);
        // The request body carries only the service name. Network work runs on the io scheduler,
        // and the callbacks arrive on the main thread.
        retrofit.create(APIService.class).pageList(appVersionBean)
                .subscribeOn(Schedulers.io())                 //设置请求解析等工作运行的线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UniappVersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UniappVersionBean> bean) {
                        Logger.i("-----------", bean.toString());
                        ProgressOpenDlg.cancleDlg();
                        // For any code other than 200, the only effect is the cancelled dialog: no
                        // message is sent, so no toast appears.
                        if (bean.getCode() == 200) {
                            // The data goes to `handler` instead of being processed here;
                            // obtainMessage takes a Message from the shared pool.
                            Message msg = handler.obtainMessage();
                            msg.what = GETUNIAPP;
                            msg.obj = bean.getData();
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressOpenDlg.cancleDlg();
                        Message msg = handler.obtainMessage();
                        msg.what = GETUNIAPPERROR;
                        // The exception text itself becomes the toast shown by GETUNIAPPERROR.
                        msg.obj = e.toString();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onComplete() {
                        ProgressOpenDlg.cancleDlg();
                    }
                });
    }

    /**
     * 文件下载
     * The new version is already recorded, so a failed download keeps no package, neither a
     * partial one nor the older one: the next open downloads it again.
     */
    private void downloadUpdateFile(String appname, String versionAppDownloadURL) {
        // 下载保存路径
        File path = new File(saveFileName);
        if (!path.exists()) {
            // 创建文件夹
            path.mkdirs();
        }
        // The target is saveFileName + appname, e.g. ".../download/__UNI__APP_ID.wgt", which is
        // the same path openHandler reads.
        File downloadFile = new File(saveFileName + appname);

        // 60-second timeouts, separate from the 10-minute ones used for the version request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//建立连接所用的时间，适用网络状况正常的情况下, 时间不宜过大
                .readTimeout(60, TimeUnit.SECONDS)//读取数据所用的时间,服务器响应时间
                .writeTimeout(60, TimeUnit.SECONDS);//写入数据所用的时间

        // 增加埋点
        OkHttpClient okHttpClient = TrackInstrument.trackOkHttpBuilder(builder);
        // enqueue runs the callbacks on OkHttp background threads, which is why completion is
        // signalled through openHandler instead of opening here.
        okHttpClient.newCall(new Request.Builder()
                .url(versionAppDownloadURL)
                .get()
                .build()).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                downloadFile.delete();
                Logger.i("----onFailure---", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status removes any file already at the target path and stops.
                if (!response.isSuccessful()) {
                    // 下载失败
                    downloadFile.delete();
                    Logger.i("----onFailure---", "请求失败，状态码：" + response.code());
                    response.close();
                    return;
                }
                InputStream is = response.body().byteStream();//文件流
                if (is == null) {
                    Logger.i("----onFailure---", "响应体为空");
                    response.close();
                    return;
                }
                FileOutputStream fos = null;
                try {
                    // Append is false, so an existing package is truncated and overwritten.
                    fos = new FileOutputStream(downloadFile, false);
                    byte[] buf = new byte[2048];
                    int ch = 0;
                    // read returns -1 at the end of the stream, which ends the loop; each chunk is
                    // at most 2048 bytes. Message 0 goes to openHandler only when the loop
                    // finishes without an exception.
                    while ((ch = is.read(buf)) > 0) {
                        fos.write(buf, 0, ch);
                        Logger.i("----FileOutputStream---", "" + ch);
                    }
                    // 下载完成
                    openHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    //下载异常进行相关提示操作
                    downloadFile.delete();
                    e.printStackTrace();
                    Logger.i("----onFailure---", e.toString());

                } finally {
                    //关闭资源
                    is.close();
                    // fos is still null when the FileOutputStream constructor threw, so only the
                    // input stream needs closing then.
                    if (fos != null) {
                        //关闭资源
                        fos.close();
                    }
                }


            }
        });
    }

    /**
     * The no-argument Handler constructor runs during field initialization, so it binds to the
     * looper of the thread that creates the activity, and toasts shown here run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETUNIAPP: {
                    UniappVersionBean uniappVersionBean = (UniappVersionBean) msg.obj;
                    if (uniappVersionBean != null) {
                        if (uniappVersionBean.getRecords() != null && uniappVersionBean.getRecords().size() > 0) {
                            // The default "0" means a first run always differs from the server
                            // version. Example: stored "0" and server "1.2" records "1.2" and
                            // downloads; a later tap that again gets "1.2" opens the saved file,
                            // or downloads it again if the file is gone. Versions are compared as
                            // exact strings, so "1.2" and "1.20" count as different.
                            String lastVersionNum = BaseApplication.get(uniappAppid, "0"); // 本地记录的版本
                            // Only the first record in the list is used for both the version and
                            // the download URL.
                            String newVersionNum = uniappVersionBean.getRecords().get(0).getVersionNo(); // 服务端最新版本
                            String url = saveFileName + uniappAppid + ".wgt";
                            // 判断wgt包是否存在，存在则直接打开,不存在下载/释放/打开。
                            if (lastVersionNum.equals(newVersionNum)) {
                                // With equal versions, the presence of the file on disk decides
                                // between downloading and opening directly.
                                File fileDownload = new File(url);
                                if (!fileDownload.exists()) {
                                    downloadUpdateFile(uniappAppid + ".wgt", uniappVersionBean.getRecords().get(0).getDownloadUrl());
                                } else {
                                    openHandler.sendEmptyMessage(0);
                                }
                            } else if (!GCTools.isNull(uniappVersionBean.getRecords().get(0).getDownloadUrl())) {
                                BaseApplication.set(uniappAppid, uniappVersionBean.getRecords().get(0).getVersionNo());
                                downloadUpdateFile(uniappAppid + ".wgt", uniappVersionBean.getRecords().get(0).getDownloadUrl());
                            } else {
                                // The observer has already cancelled the progress dialog, so only
                                // the toast is needed here.
                                showToast("获取下载文件失败");
                            }
                        } else {
                            ProgressOpenDlg.cancleDlg();
                            showToast("获取资源失败");
                        }
                    } else {
                        ProgressOpenDlg.cancleDlg();
                        showToast("获取资源失败");
                    }
                    break;
                }
                case GETUNIAPPERROR:
                    // The text comes from Throwable.toString() in getUniappVersion's onError.
                    String error = (String) msg.obj;
                    showToast(error);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 执行打开小程序操作
     */
    private final Handler openHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Both the download callback and the already-downloaded path send code 0; other codes
            // are ignored.
            if (msg.what == 0) {
                try {
                    // This path is rebuilt from the same fields downloadUpdateFile used, so it
                    // points at the file that was just written.
                    String wgtPath = saveFileName + uniappAppid + ".wgt";
                    Logger.i("-----wgtPath---", wgtPath);
                    // 释放资源
                    DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(uniappAppid, wgtPath, new ICallBack() {
                        @Override
                        public Object onCallBack(int code, Object pArgs) {
                            // A callback code of 1 goes on to open the program; any other code
                            // shows the storage dialog again along with a failure toast.
                            if (code == 1) {
                                try {
                                    UniMPOpenConfiguration uniMPOpenConfiguration = new UniMPOpenConfiguration();
                                    // The account values are read from preferences at open time,
                                    // not from the fields set in onCreate.
                                    uniMPOpenConfiguration.extraData.put("telPhone", BaseApplication.get("telphone", ""));
                                    uniMPOpenConfiguration.extraData.put("access_token", BaseApplication.get("token", ""));
                                    uniMPOpenConfiguration.extraData.put("accountId", BaseApplication.get("accountid", ""));
                                    uniMPOpenConfiguration.extraData.put("accountName", BaseApplication.get("accountusername", ""));
                                    // Opened with the application context.
                                    DCUniMPSDK.getInstance().openUniMP(getApplicationContext(), uniappAppid, uniMPOpenConfiguration);
                                } catch (Exception e) {
                                    Logger.i("------Exception-----", e.toString());
                                    e.printStackTrace();
                                }
                            } else {
                                // 判断是否去设置授权
                                showDialog();
                                showToast("资源释放失败");
                            }
                            return null;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * The result is only logged, on the UI thread, tagged with the operation label.
     */
    private void handlePbPBResult(String operationType, final ResultPbPB result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result.success) {
                    // 对应操作成功
                    Logger.i("-----success------", operationType + "success");
                } else {
                    // 对应操作失败
                    Logger.i("-----success------", operationType + "false");
                }
            }
        });
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // The translucent flag is cleared first; the layout flags then extend content under the
        // status bar, which is painted rgb(229, 238, 252).
        Window window = getWindow();
        //取消设置透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 布局内容延伸到状态栏下面
        View decorView = window.getDecorView();
        // LAYOUT_STABLE keeps the insets fixed while LAYOUT_FULLSCREEN places content behind the
        // status bar.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.rgb(0xe5, 0xee, 0xfc));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed by GCTools.exit and returns true, so the default back handling
            // never runs.
            GCTools.exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_new;
    }

    /**
     * 存储权限说明弹框
     */
    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_custom_dialog, null, false);
        Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its content and window attributes are set, and the custom
        // layout then replaces the dialog's content.
        dialog.show();
        dialog.setContentView(dialogView);
        // 设置 Dialog 的宽度和高度
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 设置 Dialog 宽度为屏幕宽度的 80%
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);

            // 设置 Dialog 高度为屏幕高度的 20%
            layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
            window.setAttributes(layoutParams);
        }
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView title = dialogView.findViewById(R.id.title);
        TextView content = dialogView.findViewById(R.id.content);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        TextView done = dialogView.findViewById(R.id.done);
        // 设置中文字体大小
        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(done);

        title.setText("海道网APP需要访问你的存储权限");
        cancel.setText("禁止");
        done.setText("允许");
        content.setText("用于存储小程序资源");
        // "禁止" stores false, so the next tap shows this dialog again.
        cancel.setOnClickListener(view -> {
            dialog.cancel();
            BaseApplication.set("external_storage", false);
        });
        // "允许" stores true before any permission result, so later taps skip the dialog whether or
        // not access is granted.
        done.setOnClickListener(view -> {
            dialog.cancel();
            BaseApplication.set("external_storage", true);

            // From Android 11 the user is sent to the all-files access settings screen and the
            // flow does not resume on its own. Older versions request the runtime permissions and
            // continue only when all of them are granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivity(intent);
            } else {
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request((allGranted, grantedList, deniedList) -> {
                            Logger.i("--PermissionX---", allGranted + "");
                            Logger.i("--PermissionX---", grantedList.toString());
                            Logger.i("--PermissionX---", deniedList.toString());
                            if (allGranted) {
                                adapterOnItemClick();
                            } else {
                                showToast("拒绝给予权限");
                            }
                        });
            }
        });
    }

    /**
     * Repeats the tap path without the directory and consent checks, after permissions are
     * granted. Unlike the tap, the app id is set before the GCTools.isFastClick check.
     */
    private void adapterOnItemClick() {
        if (GCTools.isNull(BaseApplication.get("telphone", ""))) {
            showToast("用户手机号异常");
            return;
        }
        uniappAppid = "__UNI__APP_ID";
        if (GCTools.isFastClick()) {
            ProgressOpenDlg.showDlg(this);
            getUniappVersion("TMS服务");
        }
    }
}
