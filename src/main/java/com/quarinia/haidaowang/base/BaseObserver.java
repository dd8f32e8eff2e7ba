/*
 * Subscribers extend this class to receive one onSuccess call per BaseBean item. onNext turns the
 * response code into a success flag and passes on either data or rows. An optional IView given to
 * the constructor ties the loading indicator to the stream's lifecycle.
 */
package com.quarinia.haidaowang.base;

import android.content.Intent;
import android.widget.Toast;

import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.LoginActivity;
import com.quarinia.haidaowang.http.ExceptionHandler;
import com.quarinia.haidaowang.http.RetrofitManager;
import com.quarinia.haidaowang.mvp.IView;
import com.quarinia.haidaowang.utils.GCTools;

import io.dcloud.common.adapter.util.Logger;
import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps a BaseBean response. A loading indicator is shown on subscribe and hidden on the first
 * item, on completion or on an error. Errors go to ExceptionHandler.
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseBean<T>> {

    /**
     * Called for every item, including failures, where data is null and isSuccess is false.
     */
    protected abstract void onSuccess(T data, String msg, boolean isSuccess);

    private IView baseView;

    public BaseObserver() {
    }

    public BaseObserver(IView baseView) {
        this.baseView = baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != baseView) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(BaseBean<T> baseBean) {
        // On a normal one-item stream, hideLoading runs here and then again in onComplete.
        if (null != baseView) {
            baseView.hideLoading();
        }


        Logger.i("-----onNext------", baseBean.toString());
        Logger.i("-----codeErr------", "" + baseBean.getCode());

        String msg;
        // Only code 200 counts as success. A message that GCTools.isNull flags becomes an empty
        // string.
        boolean isSuccess = baseBean.getCode() == 200;
        msg = GCTools.isNull(baseBean.getMessage()) ? "" : baseBean.getMessage();

        // 登录失效：清除登录信息并跳转登录页
        if (baseBean.getCode() == 401) {
            // The session reset does not return early, so a 401 still reaches onSuccess with null
            // data and isSuccess false.
            BaseApplication.set("token", "");
            BaseApplication.set("accountid", "");
            BaseApplication.set("accountusername", "");
            BaseApplication.set("permissions", "");
            RetrofitManager.setInstanceNull();
            Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT).show();
            Intent toLogin = new Intent(BaseApplication.context(), LoginActivity.class);
            // This flag is needed because the login screen is started from the application
            // context, not from an activity.
            toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.context().startActivity(toLogin);
        }

        if (!isSuccess)
            onSuccess(null, msg, isSuccess);
        else {
            // data takes priority over rows. If both are null, onSuccess receives null even though
            // isSuccess is true.
            if (baseBean.getData() == null) {
                onSuccess(baseBean.getRows(), msg, isSuccess);
            } else {
                onSuccess(baseBean.getData(), msg, isSuccess);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (null != baseView) {
            baseView.hideLoading();
        }
        // onSuccess is not called on errors, so subclasses get no callback when the request fails.
        ExceptionHandler.handleException(e);
    }

    @Override
    public void onComplete() {
        if (null != baseView) {
            baseView.hideLoading();
        }

    }

}
