/*
 * Sends the request bean to getAppVersion and routes both the server's reply and any stream error
 * to one view callback. The view must therefore check the flag before using the result.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.AppVersionInfoBean;
import com.quarinia.haidaowang.contract.AppVersionContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

/**
 * Asks the server for the current app version and reports it through getAppVersionRes.
 */
public class AppVersionPresenter extends BasePresenter<AppVersionContract.View>
        implements AppVersionContract.Presenter {
    
    @Override
    public void getAppVersion(AppVersionBean requestBean) {
        //调用基类中的addSubscribe()
        addSubscribe(create(APIService.class).getAppVersion(requestBean), new BaseObserver<AppVersionInfoBean>(getView()) {
            @Override
            protected void onSuccess(AppVersionInfoBean result, String msg, boolean success) {
                // Skips the view callback when the view was detached before the response arrived.
                if (isViewAttached())
                    getView().getAppVersionRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // On error the result is null and the message is e.toString(), so the view shows
                // the exception class name, a colon and the detail text, not a server message.
                if (isViewAttached())
                    getView().getAppVersionRes(null, e.toString(), false);
            }
        });

    }

}
