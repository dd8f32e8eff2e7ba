/*
 * Runs the account tab: it shows the signed-in user's name, phone and avatar, links to the
 * profile, password, settings, about and policy screens, and signs the user out. onResume reloads
 * the profile each time the tab is shown and reapplies the font sizes. Both network calls build
 * their own Retrofit client and post their results to handler, which updates views or performs the
 * sign-out on the main thread. Sign-out runs through showDialog, then logout, then the LOGOUT
 * branch of handler, which starts the push unbind on a worker thread, clears stored session values
 * and opens LoginActivity.
 */
package com.quarinia.haidaowang.fragment;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mpaas.mps.adapter.api.MPPush;
import com.quarinia.haidaowang.AboutActivity;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.ChangePwdActivity;
import com.quarinia.haidaowang.LoginActivity;
import com.quarinia.haidaowang.ProgressOpenDlg;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.SystemSetActivity;
import com.quarinia.haidaowang.UserInfoActivity;
import com.quarinia.haidaowang.WebViewActivity;
import com.quarinia.haidaowang.base.BaseBean;
import com.quarinia.haidaowang.base.BaseFragment;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.http.AddCookiesInterceptor;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import io.dcloud.common.util.ReflectUtils;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFragment extends BaseFragment {

    /**
     * These view references are null until initWidget runs, and both setTextSize and handler
     * dereference them.
     */
    private TextView userName;
    private TextView phone;
    private TextView userInfoTitle;
    private TextView changePwdTitle;
    private TextView privacyTitle;
    private TextView privacylistTitle;
    private TextView personalinformationTitle;
    private TextView aboutTitle;
    private TextView sysSetTitle;
    private TextView logout;
    private TextView versionCode;
    private TextView showPrivacy;
    private ImageView headImg;

    /**
     * Values of Message.what that handler switches on; INFOSUCCESS carries an AccountUserInfoBean
     * in obj, while LOGOUT carries nothing.
     */
    private static final int INFOSUCCESS = 2;
    private static final int LOGOUT = 3;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tab;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The logout row only opens the confirmation dialog; the request is sent from its done
        // button.
        root.findViewById(R.id.logout).setOnClickListener(v -> showDialog());
        userName = root.findViewById(R.id.username);
        phone = root.findViewById(R.id.phone);
        userInfoTitle = root.findViewById(R.id.user_info_title);
        changePwdTitle = root.findViewById(R.id.change_pwd_title);
        privacyTitle = root.findViewById(R.id.privacy_title);
        privacylistTitle = root.findViewById(R.id.privacylist_title);
        personalinformationTitle = root.findViewById(R.id.personalinformation_title);
        aboutTitle = root.findViewById(R.id.about_title);
        sysSetTitle = root.findViewById(R.id.sys_set_title);
        logout = root.findViewById(R.id.logout);
        showPrivacy = root.findViewById(R.id.show_privacy);
        headImg = root.findViewById(R.id.head_pic);
        versionCode = root.findViewById(R.id.version_code);
        // Shows, for example, "Version 1.2.0" when GCTools.getVersionName returns "1.2.0".
        versionCode.setText("Version " + GCTools.getVersionName(getActivity()));
        root.findViewById(R.id.user_info).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, UserInfoActivity.class));
        });
        root.findViewById(R.id.about).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, AboutActivity.class));
        });
        root.findViewById(R.id.sys_set).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, SystemSetActivity.class));
        });
        root.findViewById(R.id.change_pwd).setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, ChangePwdActivity.class));
        });
        // Each of the three policy rows opens WebViewActivity with a title extra (user agreement,
        // privacy policy, personal information collection list) and an id extra; only those two
        // values differ.
        root.findViewById(R.id.privacy).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("id","1");
            mContext.startActivity(intent);
        });
        root.findViewById(R.id.privacylist).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("id","3");
            mContext.startActivity(intent);
        });
        root.findViewById(R.id.personalinformation).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title","个人信息收集清单");
            intent.putExtra("id","4");
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, not once, means the header shows the server's data each time
        // the tab comes back into view.
        getUserInfo();
        setTextSize();

    }

    /**
     * Applies GCTools' font size to every text view of the tab; because it runs on each resume,
     * the sizes follow whatever GCTools gives at that moment.
     */
    private void setTextSize(){
        GCTools.setFontSizeText(userName);
        GCTools.setFontSizeText(phone);
        GCTools.setFontSizeText(versionCode);
        GCTools.setFontSizeText(userInfoTitle);
        GCTools.setFontSizeText(changePwdTitle);
        GCTools.setFontSizeText(privacyTitle);
        GCTools.setFontSizeText(privacylistTitle);
        GCTools.setFontSizeText(personalinformationTitle);
        GCTools.setFontSizeText(aboutTitle);
        GCTools.setFontSizeText(sysSetTitle);
        GCTools.setFontSizeText(logout);
        GCTools.setFontSizeText(showPrivacy);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The progress dialog is closed in the LOGOUT branch of handler, or in onError, which
        // shows the failure.
        ProgressOpenDlg.showDlg(mContext);
        // With 10-minute connect, read and write timeouts, a stalled server can keep the progress
        // dialog up that long before onError closes it.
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
        APIService apiService = retrofit.create(APIService.class);
        Observable<BaseBean<Object>> observable = apiService.logout();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Any response that reaches onNext, whatever its code, leads to the local
                    // sign-out; the work is handed to handler's LOGOUT branch.
                    @Override
                    public void onNext(BaseBean<Object> result) {
                        Logger.i("-------onNext---", result.toString());
                        Message msg = handler.obtainMessage();
                        msg.what = LOGOUT;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressOpenDlg.cancleDlg();
                        // Shows the exception text and leaves the stored session untouched, so the
                        // user stays signed in.
                        Toast.makeText(BaseApplication.context(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询用户信息
     */
    private void getUserInfo() {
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

        // The request carries only the account id saved at login under "accountid"; if none is
        // stored, "" is sent.
        AccountBean accountBean = new AccountBean();
        accountBean.setAccountId(BaseApplication.get("accountid",""));

        APIService apiService = retrofit.create(APIService.class);
        Observable<BaseBean<AccountUserInfoBean>> observable = apiService.getUserInfo(accountBean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AccountUserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<AccountUserInfoBean> accountUserInfoBeanBaseBean) {
                        Logger.i("-------onNext---", accountUserInfoBeanBaseBean.toString());
                        // Only code 200 updates the header; any other code, and any error (onError
                        // is empty), leaves the current texts and image as they were.
                        if (accountUserInfoBeanBaseBean.getCode() == 200) {
                            Message msg = handler.obtainMessage();
                            msg.what = INFOSUCCESS;
                            msg.obj = accountUserInfoBeanBaseBean.getData();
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

    /**
     * Created on the thread that builds the fragment (the main thread), so handleMessage runs
     * there and can touch views.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The cast matches what getUserInfo puts in obj: the data of a code-200 response.
                case INFOSUCCESS:
                    AccountUserInfoBean accountUserInfoBean = (AccountUserInfoBean) msg.obj;
                    userName.setText(accountUserInfoBean.getNickName());
                    phone.setText(accountUserInfoBean.getAccountTel());
                    setImageView(accountUserInfoBean.getAccountHeadpic(), headImg);
                    break;
                case LOGOUT:
                    ProgressOpenDlg.cancleDlg();
                    //解绑推送
                    doUnBind();
                    // Only token, permissions and accountid are reset to ""; the name and phone
                    // keys written at login keep their values.
                    BaseApplication.set("token", "");
                    BaseApplication.set("permissions", "");
                    BaseApplication.set("accountid", "");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // mContext is the activity the fragment was attached to, kept after a detach.
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                    break;
                default:
                    break;
            }
        }

    };

    private void showDialog() {
        // Inflated without a parent, so the layout root's own size parameters are not applied; the
        // window size is set below instead.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_dialog, null, false);
        Dialog dialog = new AlertDialog.Builder(mContext).create();
        // For an AlertDialog, setContentView has to follow show(), because show() creates the
        // dialog and installs its default layout, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        if (null != window) {
            window.getDecorView().setBackgroundResource(R.drawable.shape_dialog_bg);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window takes 80% of the screen width and 20% of its height, e.g. 864 × 468 px on
            // a 1080 × 2340 screen; the int cast drops any fraction.
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
            int height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.2f);
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }

        // Back presses and outside taps do not close the dialog; only the cancel and done buttons
        // do.
        dialog.setCancelable(false);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView title = v.findViewById(R.id.title);
        TextView content = v.findViewById(R.id.content);
        TextView cancel = v.findViewById(R.id.cancel);
        TextView done = v.findViewById(R.id.done);
        GCTools.setFontSizeTitle(title);
        GCTools.setFontSizeText(content);
        GCTools.setFontSizeText(cancel);
        GCTools.setFontSizeText(done);
        // The title reads "sign out" and the message asks whether to sign out of the current
        // account.
        title.setText("退出登录");
        content.setText("确定要退出当前账号吗？");
        cancel.setOnClickListener(v1 -> dialog.cancel());
        // Closing the confirmation first leaves only logout's progress dialog on screen.
        done.setOnClickListener(v1 -> {
            dialog.cancel();
            logout();
        });
    }

    /**
     * Glide is bound to mContext, circleCropTransform makes the avatar round, and icon_user is
     * shown while loading and when the URL is null or fails.
     */
    public void setImageView(String imgUrl, ImageView imageView) {
        Logger.i("-url--", imgUrl);
        Glide.with(mContext)
                .load(imgUrl)
                .fitCenter()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.icon_user)
                .into(imageView);
    }

    /**
     * 解绑
     */
    private void doUnBind() {
        // MPPush.unbind is a blocking RPC call, so it runs on a new named thread rather than on
        // the main thread where handler calls doUnBind.
        Thread unBindUserThread = new Thread("unBindUserThread") {
            @Override
            public void run() {
                doSimpleUnBind();
            }

        };
        unBindUserThread.start();
    }

    /**
     * 解绑推送
     */
    private void doSimpleUnBind()  {
            try {
                // Unbinds the push channel for the phone saved as "accountTel" and the token saved
                // as "push_token"; an empty string is passed when either is missing.
                ResultPbPB pb = MPPush.unbind(ReflectUtils.getApplicationContext(), BaseApplication.get("accountTel",""), BaseApplication.get("push_token",""));
                Logger.i("-----MyPushMsgService---", pb.success ? "成功" : "错误：" + pb.code);
            } catch (RpcException e) {
                Logger.i("-----MyPushMsgService---", e.getMessage());
            }

    }


}
