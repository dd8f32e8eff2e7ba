/*
 * Runs the home tab: a two-column grid of entries read from the stored "permissions" JSON, a
 * scrolling news line, and a session check plus a location-service prompt on each resume. A tapped
 * entry opens by its type: an in-app web page, a WeChat mini program, or an embedded uni-app
 * package. For a uni-app entry, the server's version list is compared with the version stored
 * under the uni-app id. The package file is downloaded when needed, then released and opened
 * through DCUniMPSDK. Background work reports back through `handler` and `openHandler` messages,
 * and they share the `uniappAppid` and `saveFileName` fields.
 */
package com.quarinia.haidaowang.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.io.FileUtil;
import cn.hutool.http.HttpUtil;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.LoginActivity;
import com.quarinia.haidaowang.ProgressOpenDlg;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.UpdateActivity;
import com.quarinia.haidaowang.WebViewActivity;
import com.quarinia.haidaowang.adapter.ItemMiniAdapter;
import com.quarinia.haidaowang.base.BaseBean;
import com.quarinia.haidaowang.base.BaseFragment;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.AppVersionInfoBean;
import com.quarinia.haidaowang.bean.NewsBean;
import com.quarinia.haidaowang.bean.UniappVersionBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.bean.VerifyTokenBean;
import com.quarinia.haidaowang.http.AddCookiesInterceptor;
import com.quarinia.haidaowang.http.RetrofitManager;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ItemMiniAdapter adapter;

    private ImageView noticebarClose;
    private LinearLayout homeNews;
    /**
     * Download directory, set in initWidget and ending with a separator, so file names are
     * appended directly, as in saveFileName + uniappAppid + ".wgt". It stays empty until
     * initWidget runs, so the click and download paths depend on that order.
     */
    private String saveFileName = "";

    private TextView notice;

    /**
     * Position of the last tapped entry. The storage-permission callback reads it to repeat that
     * tap after a grant.
     */
    private int itemposition =0;

    /**
     * Uni-app id of the last tapped type "3" entry. It is read later by the GETUNIAPP branch and
     * by openHandler, so a newer tap replaces the target of any pending open.
     */
    private String uniappAppid = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    /**
     * 检查手机定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public boolean isLocationEnabled(Context context) {
        // Counts location as on when either the GPS or the network provider is enabled. For
        // example, GPS off with network on still returns true and no prompt is shown.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onResume() {
        super.onResume();
        // "permissions" holds a JSON array of MicroListBean entries saved elsewhere. An empty
        // value skips the reset, so the grid keeps whatever it showed before.
        String items = BaseApplication.get("permissions", "");
        Logger.i("------items----",items);
        // Cancels any progress dialog still up, such as the one shown before a uni-app download,
        // when the tab comes back to the foreground.
        ProgressOpenDlg.cancleDlg();
        try {
            if (!GCTools.isNull(items)) {
                Gson gson = new Gson();
                // A malformed JSON value throws into the catch below, which only prints the trace
                // and leaves the adapter unchanged.
                List<UserInfoBean.MicroListBean> list = gson.fromJson(items, new TypeToken<List<UserInfoBean.MicroListBean>>() {
                }.getType());
                adapter.resetItem(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token is checked again on every resume. A failed check signs the user out through
        // the VERIFYTOKEN branch.
        AccountBean accountBean = new AccountBean();
        accountBean.setToken(BaseApplication.get("token",""));
        verifyToken(accountBean);
        // Checked on every resume, so declining the prompt brings it back the next time the tab
        // resumes while both providers stay off.
        if (!isLocationEnabled(mContext)) {
            //没有打开定位
            showDialogLocation();
        }

    }

    private void showDialogLocation() {
        // Non-cancelable prompt whose "allow" button opens the system location settings and whose
        // "deny" button only closes it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_dialog, null, false);

        Dialog dialog = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before setContentView, because AlertDialog installs its own layout
        // while it is first shown and would otherwise replace the custom view.
        dialog.show();
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window is sized from the screen. For example, 1080 by 2340 pixels gives a dialog
            // 864 wide and 468 high, after truncation to int.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
            dialogWindow.setAttributes(lp);
        }

        // 点击窗口外是否消失
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView title = contentView.findViewById(R.id.title);
        TextView content = contentView.findViewById(R.id.content);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView confirm = contentView.findViewById(R.id.done);

        title.setText("海道网APP需要访问你的位置权限");
        cancel.setText("禁止");
        confirm.setText("允许");
        content.setText("我们需要获取位置权限。帮助用户发布信息时定位位置");
        cancel.setOnClickListener(v -> {
            dialog.cancel();
        });

        // Nothing is stored here. The next resume decides again, based on the provider state,
        // whether to prompt.
        confirm.setOnClickListener(v -> {
            dialog.cancel();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        });

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);

        recyclerView = view.findViewById(R.id.home_recyclerview);
        noticebarClose = view.findViewById(R.id.noticebar_close);
        homeNews = view.findViewById(R.id.home_news);
        // Hides the news bar for this view only. Nothing is saved, so a newly created view shows
        // it again.
        noticebarClose.setOnClickListener(v -> {
            homeNews.setVisibility(View.GONE);
        });

        adapter = new ItemMiniAdapter(mContext);
        // Two columns, so entries fill the grid row by row in pairs.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        notice = view.findViewById(R.id.notice);
        // A marquee TextView scrolls only while selected. A repeat limit of -1 keeps it scrolling
        // with no end.
        notice.setSelected(true);
        notice.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        notice.setMarqueeRepeatLimit(-1);
        notice.setHorizontallyScrolling(true);
        getNews();

        // Uses the app-specific external files directory, with "haidaowang/download/" appended.
        saveFileName = getActivity().getApplicationContext().getExternalFilesDir(null).getAbsolutePath()
                + File.separator+"haidaowang" + File.separator+"download" + File.separator;// 路径

        // The click is handled before itemposition is assigned. Any later permission callback that
        // reads itemposition still runs after the assignment.
        adapter.setOnItemClickListener((position, itemId) -> {
            adapterOnItemClick(position);
            itemposition = position;
        });


        // Registered on the SDK singleton, so it receives events from any running uni-app. Every
        // non-empty event name posts CLOSEDIALOG, which hands the dismissal to the handler's
        // thread.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback) {
                Logger.i("-----onUniMPEventReceive----",appid);
                Logger.i("-----onUniMPEventReceive----",event);

                if (!GCTools.isNull(event)) {
                    Message msg = handler.obtainMessage();
                    msg.what = CLOSEDIALOG;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Dispatches on the entry's type string: "1" opens WebViewActivity, "2" launches a WeChat mini
     * program, and "3" starts the uni-app version check. Other types do nothing.
     */
    private void adapterOnItemClick(int position) {
        // Every type requires a stored phone number. This covers type "3", which later passes it
        // to the uni-app as "telPhone".
        if (GCTools.isNull(BaseApplication.get("telphone", ""))) {

            showToastStr("用户手机号异常");
            return;
        }
        // Continues only when GCTools.isFastClick() returns true, otherwise the tap is ignored.
        if (GCTools.isFastClick()) {
            // Creates the download directory before any branch runs, so the download paths can
            // write into it.
            File saveFile = new File(saveFileName);
            if (!saveFile.exists())
                saveFile.mkdirs();

            // Passes id "0" together with the entry's name and H5 URL to the web page.
            if ("1".equals(adapter.getItems().get(position).getType())) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", adapter.getItems().get(position).getName());
                intent.putExtra("url", adapter.getItems().get(position).getH5Url());
                intent.putExtra("id", "0");
                mContext.startActivity(intent);
            } else if ("2".equals(adapter.getItems().get(position).getType())) {
                // The WeChat app id, the original id and the page path all come from the tapped
                // entry.
                launchWxMiniProgram(adapter.getItem(position).getWxAppid(), adapter.getItem(position).getWxGhId(), adapter.getItems().get(position).getWxUrl());
            } else if ("3".equals(adapter.getItems().get(position).getType())) {
                // "external_storage" is set only by showDialog's buttons. Until it is true, each
                // type "3" tap shows the storage dialog instead of opening the package.
                if(!BaseApplication.get("external_storage",false)){
                    showDialog();
                }else {
                    // These two checks are only logged and do not affect the flow.
                    Logger.i("-----checkSelfPermission-----", ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) + "");
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    Logger.i("-----checkSelfPermission-----", EasyPermissions.hasPermissions(mContext, perms) + "");

                    // Stored in the shared field before validation. An empty id still replaces the
                    // previous value before the method returns.
                    uniappAppid = adapter.getItems().get(position).getUniappAppid();
                    if (GCTools.isNull(uniappAppid)) {
                        showToastStr("参数uniappAppid异常");
                        return;
                    }
                    // The progress dialog stays up until the version request responds, fails or
                    // completes, or until a uni-app event or a pause closes it.
                    ProgressOpenDlg.showDlg(mContext);
                    getUniappVersion(adapter.getItems().get(position).getName());
                }

            }
        }
    }

    /**
     * Message codes for `handler`. Each background result posts one of these codes, and the switch
     * below acts on it on the handler's thread.
     */
    private static final int GETUNIAPP = 2, GETAPP = 3, VERIFYTOKEN = 4, LOGINEXPIRED = 5, GETUNIAPPERROR = 6, CLOSEDIALOG = 7, INFOSUCCESS = 8;
    private static final int PERMISSION_ID = 0x01, RC_EXTERNAL_STORAGE = 0x04;

    /**
     * Receives the results of the version, app-update, token and news requests, and acts on them
     * on its own thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GETUNIAPP:
                    UniappVersionBean bean = (UniappVersionBean) msg.obj;
                    if (bean != null) {
                        if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                            // Only the first record counts. The stored version defaults to "0", so
                            // a package never downloaded before always counts as changed. For
                            // example, stored "1.2" with server "1.2" reuses the local .wgt file
                            // if present, while server "1.3" triggers a fresh download.
                            if (BaseApplication.get(uniappAppid, "0").equals(bean.getRecords().get(0).getVersionNo())) {//版本未变化
                                String localWgtName = saveFileName + uniappAppid + ".wgt";
                                // With an unchanged version, a deleted local file is fetched again
                                // using the same record's URL and version.
                                if (!new File(localWgtName).exists()) {
                                    downloadUpdateFile(uniappAppid + ".wgt", bean.getRecords().get(0).getDownloadUrl(), bean.getRecords().get(0).getVersionNo());
                                } else {
                                    openHandler.sendEmptyMessage(0);
                                }
                            } else {
                                // On a version change, an empty download URL only shows a toast,
                                // and the stored version is left as it was.
                                if (!GCTools.isNull(bean.getRecords().get(0).getDownloadUrl())) {
                                    downloadUpdateFile(uniappAppid + ".wgt", bean.getRecords().get(0).getDownloadUrl(), bean.getRecords().get(0).getVersionNo());
                                } else {
                                    showToastStr("获取下载文件失败");
                                }
                            }
                        } else {
                            // A null body or an empty record list cancels the progress dialog and
                            // shows a "failed to get resource" toast.
                            ProgressOpenDlg.cancleDlg();
                            showToastStr("获取资源失败");
                        }
                    } else {
                        ProgressOpenDlg.cancleDlg();
                        showToastStr("获取资源失败");
                    }

                    break;

                case GETAPP:
                    AppVersionInfoBean versionInfo = (AppVersionInfoBean) msg.obj;
                    Logger.i("------------",String.valueOf(versionInfo));
                    if(versionInfo!=null){
                        // An update screen opens only for status "1" with a non-empty URL. Any
                        // other status, or no data, is ignored.
                        if("1".equals(versionInfo.getStatus())){
                            if(GCTools.isNull(versionInfo.getUrl())){
                                return;
                            }
                            Intent intent = new Intent(mContext,UpdateActivity.class);
                            intent.putExtra("url",versionInfo.getUrl());
                            startActivity(intent);
                        }
                    }
                    break;
                case VERIFYTOKEN:
                    String response = (String) msg.obj;
                    Logger.i("-----verifyTokenStr---",response);
                    // A non-200 code means the stored token is no longer accepted. A null parse
                    // result leaves the session untouched.
                    VerifyTokenBean verifyTokenBean = new Gson().fromJson(response,VerifyTokenBean.class);
                    if(verifyTokenBean!=null && verifyTokenBean.getCode()!=200){
                        // Clears every stored credential and the cached list of grid entries, and
                        // resets the RetrofitManager instance.
                        BaseApplication.set("token", "");
                        BaseApplication.set("accountid", "");
                        BaseApplication.set("accountusername", "");
                        BaseApplication.set("permissions", "");
                        RetrofitManager.setInstanceNull();
                        Toast.makeText(BaseApplication.context(), "登录状态已过期", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(BaseApplication.context(), LoginActivity.class);
                        // NEW_TASK is required here because the activity is started from the
                        // application context instead of an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.context().startActivity(intent);
                    }
                    break;

                case GETUNIAPPERROR:
                    String error = (String) msg.obj;
                    showToastStr(error);
                    break;
                // Posted by the uni-app event callback to dismiss the progress dialog.
                case CLOSEDIALOG:
                    ProgressOpenDlg.cancleDlg();
                    break;
                case INFOSUCCESS://新闻获取成功
                    NewsBean.DataBean dataBean = (NewsBean.DataBean) msg.obj;
                    // Shows the first record's title in the marquee. An empty or missing list
                    // hides the whole news bar.
                    if (dataBean != null && dataBean.getRecords() != null && dataBean.getRecords().size() > 0) {
                        notice.setText(dataBean.getRecords().get(0).getTitle());
                    } else {
                        homeNews.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    private void launchWxMiniProgram(String appId, String originalId, String path) {
        // The API object is created per call with the entry's app id. The request always targets
        // the release build of the mini program.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId; // 填小程序原始id
        req.path = path;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void getNews() {
        // Builds a dedicated client per call with 10-minute timeouts and the cookie interceptor,
        // rather than the shared RetrofitManager instance.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.addInterceptor(new AddCookiesInterceptor());
        OkHttpClient client = TrackInstrument.trackOkHttpBuilder(builder);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GCTools.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        AccountBean accountBean = new AccountBean();
        // The request's userId field is filled from the stored "accountTel" value.
        accountBean.setUserId(BaseApplication.get("accountTel", ""));
        retrofit.create(APIService.class)
                .newsPageList(accountBean)
                .subscribeOn(Schedulers.io()) //新开启一条线程访问网络
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsBean bean) {
                        Logger.i("-------onNext---", bean.toString());
                        if (bean != null) {
                            // Code 200 forwards the data to INFOSUCCESS and 401 posts
                            // LOGINEXPIRED. Other codes, and errors in onError, leave the news bar
                            // as it is.
                            if (bean.getCode() == 200) {
                                Message msg = handler.obtainMessage();
                                msg.what = INFOSUCCESS;
                                msg.obj = bean.getData();
                                handler.sendMessage(msg);
                            }else if(bean.getCode()==401){
                                Message msg = handler.obtainMessage();
                                msg.what = LOGINEXPIRED;
                                handler.sendMessage(msg);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches a .wgt package asynchronously into saveFileName + fileName. After a full copy it
     * records versionNo under the uni-app id and signals openHandler to release and open the
     * package.
     */
    private void downloadUpdateFile(String fileName, String downLoadUrl, String versionNo) {
        // Takes a copy of the id at call time, so the version is saved under the id that started
        // the download even if another tap changes uniappAppid first.
        final String appid = uniappAppid;

        File saveFile = new File(saveFileName);
        if (!saveFile.exists())
            saveFile.mkdirs();

        String downLoadPath = saveFileName + fileName;
        final File file = new File(downLoadPath);
        // Uses 60-second timeouts and no cookie interceptor, unlike the API clients above.
        OkHttpClient okHttpClient = TrackInstrument.trackOkHttpBuilder(new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS));
        final Request request = new Request.Builder().
                url(downLoadUrl).
                get().
                build();
        Call call = okHttpClient.newCall(request);
        // The callback runs on an OkHttp worker thread, so results reach the UI only through
        // handler and openHandler messages.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.i("----onFailure---", e.toString());
                // A network failure posts the exception text to GETUNIAPPERROR, which shows it as
                // a toast.
                handler.obtainMessage(GETUNIAPPERROR, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An HTTP error status, or a missing body stream, only logs and returns. No
                // message is posted and no version is stored.
                if (!response.isSuccessful()) {
                    Logger.i("----onFailure---", "请求失败，状态码：" + response.code());
                    response.close(); // 确保释放资源
                    return;
                }
                InputStream is = response.body().byteStream();
                if (is == null) {
                    Logger.i("----onFailure---", "响应体为空");
                    response.close(); // 确保释放资源
                    return;
                }
                FileOutputStream fos = null;
                try {
                    // Append is false, so an existing file of the same name is truncated and
                    // rewritten.
                    fos = new FileOutputStream(file, false);
                    byte[] buf = new byte[2048];
                    int i;
                    // Copies in 2048-byte chunks until read returns a value of zero or less. A
                    // 5000-byte body is written as 2048, 2048 and 904 bytes.
                    while ((i = is.read(buf)) > 0) {
                        fos.write(buf, 0, i);
                        Logger.i("----FileOutputStream---", i + "");
                    }
                    // The version is stored only after the copy loop ends without an exception, so
                    // a failed copy leaves the old number in place.
                    BaseApplication.set(appid, versionNo);
                    openHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.i("----onFailure---", e.toString());
                } finally {
                    // Both streams are closed whether or not the copy succeeded.
                    is.close();
                    if (fos != null)
                        fos.close();
                }
            }
        });
    }

    /**
     * Releases the package at saveFileName + uniappAppid + ".wgt" into the SDK's run path, then
     * opens it. The current value of uniappAppid at handling time decides which package runs.
     */
    private final Handler openHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    String wgtPath = saveFileName + uniappAppid + ".wgt";
                    Logger.i("-----wgtPath---", wgtPath);
                    // The SDK reports the result through onCallBack. Only code 1 continues to
                    // openUniMP, and every other code shows the storage dialog and a "resource
                    // release failed" toast.
                    DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(uniappAppid, wgtPath, new ICallBack() {
                        @Override
                        public Object onCallBack(int code, Object pData) {
                            if (code == 1) {
                                try {
                                    UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                                    configuration.extraData.put("telPhone", BaseApplication.get("telphone", ""));
                                    configuration.extraData.put("access_token", BaseApplication.get("token", ""));
                                    configuration.extraData.put("accountId", BaseApplication.get("accountid", ""));
                                    configuration.extraData.put("accountName", BaseApplication.get("accountusername", ""));
                                    // The uni-app receives the stored phone, token, account id and
                                    // account name as extra data.
                                    DCUniMPSDK.getInstance().openUniMP(getActivity().getApplicationContext(), uniappAppid, configuration);
                                } catch (Exception e) {
                                    Logger.i("------Exception-----", e.toString());
                                    e.printStackTrace();
                                }

                            } else {
                                showDialog();
                                Toast.makeText(getActivity().getApplicationContext(), "资源释放失败", Toast.LENGTH_SHORT).show();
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
     * Opens an already released uni-app with the same extra data as openHandler. The progress
     * dialog is cancelled in finally, whether the open succeeds or throws.
     */
    private void openUniMP(String appId) {
        try {

            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            configuration.extraData.put("telPhone", BaseApplication.get("telphone", ""));
            configuration.extraData.put("access_token", BaseApplication.get("token", ""));
            configuration.extraData.put("accountId", BaseApplication.get("accountid", ""));
            configuration.extraData.put("accountName", BaseApplication.get("accountusername", ""));
            DCUniMPSDK.getInstance().openUniMP(mContext, appId, configuration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ProgressOpenDlg.cancleDlg();
        }
    }

    /**
     * Builds the target file from saveFileName + fileName and downloads it on a new thread through
     * the overload below. openHandler builds its path from uniappAppid, not from fileName.
     */
    private void checkPermission(String fileName, String downLoadUrl) {
        File saveFile = new File(saveFileName);
        if (!saveFile.exists())
            saveFile.mkdirs();

        String downLoadPath = saveFileName + fileName;
        final File apkFile = new File(downLoadPath);
        new Thread() {
            @Override
            public void run() {
                try {
                    downloadUpdateFile(downLoadUrl, apkFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Blocking download through HttpUtil.downloadFile, which is why it is run off the main thread.
     * On success it signals openHandler. On failure it only logs, and no version is recorded.
     */
    private void downloadUpdateFile(String downLoadUrl, File file) throws Exception {
        try {
            long size = HttpUtil.downloadFile(downLoadUrl, FileUtil.file(file));
            Logger.i("--downloadUrl-----", size + "");
            openHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("--downloadUrl-----", e.toString());
        }
    }


    /**
     * Sends the token on a new thread and hands the raw response to VERIFYTOKEN. A request
     * exception returns without posting, which leaves the session as it is.
     */
    private void verifyToken(AccountBean accountBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    // The token itself is the POST body, sent to the host's
                    // "account/singleSignOn/verifyToken" path.
                    response = HttpUtil.post(GCTools.getHost()+"account/singleSignOn/verifyToken", accountBean.getToken());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.what = VERIFYTOKEN;
                msg.obj = response;
                handler.sendMessage(msg);
            }
        }).start();
    }

    //嵌入的uniapp版本
    private void getUniappVersion(String name) {
        // Queries the version list for the entry name on the IO scheduler, with results delivered
        // on the main thread. Only a 200 response reaches GETUNIAPP.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.addInterceptor(new AddCookiesInterceptor());
        OkHttpClient client = TrackInstrument.trackOkHttpBuilder(builder);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GCTools.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        AppVersionBean appVersionBean = new AppVersionBean();
        appVersionBean.setName(name);
        retrofit.create(APIService.class)
                .pageList(appVersionBean)
                .subscribeOn(Schedulers.io()) //新开启一条线程访问网络
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<UniappVersionBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<UniappVersionBean> bean) {
                        Logger.i("-----------", bean.toString());
                        // The dialog is cancelled before the code check, so a non-200 response
                        // ends with no dialog and no message shown.
                        ProgressOpenDlg.cancleDlg();
                        if (bean.getCode() == 200) {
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
     * Sends this app's version code and a name. A 200 response goes to GETAPP, which may open
     * UpdateActivity, and errors are ignored.
     */
    private void getAppVersion(String name){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        builder.connectTimeout(10, TimeUnit.MINUTES);
        builder.addInterceptor(new AddCookiesInterceptor());
        OkHttpClient client = TrackInstrument.trackOkHttpBuilder(builder);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GCTools.getHost())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        AppVersionBean appVersionBean = new AppVersionBean();
        appVersionBean.setVersionNo(GCTools.getVersionCode(getActivity()));
        appVersionBean.setName(name);
        retrofit.create(APIService.class)
                .getAppVersion(appVersionBean)
                .subscribeOn(Schedulers.io()) //新开启一条线程访问网络
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AppVersionInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AppVersionInfoBean> bean) {
                        Logger.i("-----------", bean.toString());
                        if (bean.getCode() == 200) {
                            Message msg = handler.obtainMessage();
                            msg.what = GETAPP;
                            msg.obj = bean.getData();
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        ProgressOpenDlg.cancleDlg();
    }

    /**
     * Storage-permission prompt. Its buttons store the user's choice in "external_storage", which
     * adapterOnItemClick checks before opening uni-app entries.
     */
    private void showDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_dialog, null, false);

        Dialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.2f);
            dialogWindow.setAttributes(lp);
        }

        // 点击窗口外是否消失
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView title = contentView.findViewById(R.id.title);
        TextView content = contentView.findViewById(R.id.content);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView confirm = contentView.findViewById(R.id.done);

        // Unlike the location prompt, this dialog applies GCTools font sizes to its title, content
        // and buttons.
        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(confirm);

        title.setText("海道网APP需要访问你的存储权限");
        cancel.setText("禁止");
        confirm.setText("允许");
        content.setText("用于存储小程序资源");
        // Storing false means the next type "3" tap shows this dialog again.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("external_storage", false);
        });

        confirm.setOnClickListener(v -> {
            dialog.cancel();
            BaseApplication.set("external_storage", true);
            // On Android 11 and above it opens the all-files-access settings screen and does not
            // repeat the tap. The next tap, with the flag now true, continues to the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }else {
                // Below Android 11 it requests both storage permissions at runtime. A full grant
                // repeats the last tap, and any denial only shows a toast.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

                        .request((allGranted, grantedList, deniedList) -> {
                            Logger.i("--PermissionX---", "" + allGranted);
                            Logger.i("--PermissionX---", grantedList.toString());
                            Logger.i("--PermissionX---", deniedList.toString());
                            // The repeated call goes through the phone and isFastClick checks
                            // again. With "external_storage" now true, it continues to the version
                            // check.
                            if (allGranted) {
                                adapterOnItemClick(itemposition);
                            } else {
                                showToastStr("拒绝给予权限");
                            }

                        });

            }



        });

    }
}
