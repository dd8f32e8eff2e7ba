/*
 * Shows the messages and notices tab. onResume requests the list for the stored phone number and
 * posts the response to handler. On success handler fills ItemMessageAdapter or switches to the
 * empty view; on a 401 code it clears the session and opens LoginActivity. Tapping an item opens
 * MyNewsDescActivity with that item's title, content and time.
 */
package com.quarinia.haidaowang.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.LoginActivity;
import com.quarinia.haidaowang.MyNewsDescActivity;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.adapter.ItemMessageAdapter;
import com.quarinia.haidaowang.base.BaseFragment;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.NewsBean;
import com.quarinia.haidaowang.http.AddCookiesInterceptor;
import com.quarinia.haidaowang.http.RetrofitManager;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.utils.GCTools;
import com.quarinia.haidaowang.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewsFragment extends BaseFragment {

    /**
     * The list and the empty-state layout take turns; after each successful load handler leaves
     * exactly one of them visible.
     */
    private RecyclerView recyclerView;
    private LinearLayout layEmpty;

    /**
     * Values of Message.what for handler; INFOSUCCESS carries a NewsBean.DataBean in obj, while
     * LOGINEXPIRED carries nothing.
     */
    private static final int INFOSUCCESS = 2;
    private static final int LOGINEXPIRED = 3;

    private ItemMessageAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_tab;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        adapter = new ItemMessageAdapter(mContext);
        recyclerView = root.findViewById(R.id.recyclerview);
        layEmpty = root.findViewById(R.id.lay_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Extras are read from the adapter by position at click time, so they match the list as
        // last reset by handler.
        adapter.setOnItemClickListener((position, id) -> {
            Intent intent = new Intent(mContext, MyNewsDescActivity.class);
            intent.putExtra("title", adapter.getItem(position).getTitle());
            intent.putExtra("content", adapter.getItem(position).getContent());
            intent.putExtra("time", adapter.getItem(position).getCreateTime());
            mContext.startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the tab resumes, so it reflects the server's current
        // records.
        getNews();
    }

    /**
     * 获取消息公告
     */
    private void getNews() {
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
        // The phone number saved at login as "accountTel" goes in the userId field; "" is sent if
        // nothing is stored.
        accountBean.setUserId(BaseApplication.get("accountTel",""));

        APIService apiService = retrofit.create(APIService.class);
        Observable<NewsBean> observable = apiService.newsPageList(accountBean);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsBean news) {
                        Logger.i("-------onNext---", news.toString());
                        if (null != news) {
                            // Only codes 200 and 401 are acted on; any other code leaves the list
                            // as it was.
                            if (news.getCode() == 200) {
                                Message msg = handler.obtainMessage();
                                msg.what = INFOSUCCESS;
                                msg.obj = news.getData();
                                handler.sendMessage(msg);
                            } else if (news.getCode() == 401) {
                                Message msg = handler.obtainMessage();
                                msg.what = LOGINEXPIRED;
                                handler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception text and keep the
                        // previous list on screen.
                        Toast.makeText(BaseApplication.context(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created with the fragment on the main thread, so handleMessage can update the adapter and
     * views directly.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INFOSUCCESS:
                    NewsBean.DataBean dataBean = (NewsBean.DataBean) msg.obj;
                    // Null data, a null record list and an empty one all count as no messages.
                    if (dataBean != null && dataBean.getRecords() != null && dataBean.getRecords().size() > 0) {
                        adapter.resetItem(dataBean.getRecords());
                        layEmpty.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // Resetting to an empty list drops items from an earlier load instead of
                        // keeping them behind the hidden list.
                        adapter.resetItem(new ArrayList<>());
                        layEmpty.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                case LOGINEXPIRED:
                    // Clears four session values; "accountTel" and "telphone" keep their values.
                    BaseApplication.set("token", "");
                    BaseApplication.set("accountid", "");
                    BaseApplication.set("accountusername", "");
                    BaseApplication.set("permissions", "");
                    RetrofitManager.setInstanceNull();
                    //退到登录页
                    Toast.makeText(BaseApplication.context(), "登录状态已过期", Toast.LENGTH_SHORT).show();
                    // Starting an activity from the application context requires
                    // FLAG_ACTIVITY_NEW_TASK; the fragment's own activity is not finished here.
                    Intent intentLogin = new Intent(BaseApplication.context(), LoginActivity.class);
                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.context().startActivity(intentLogin);

                    break;
                default:
                    break;
            }
        }

    };
}
