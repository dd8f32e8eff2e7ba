/*
 * Handles the login screen's two requests, account login and sending a captcha. Each request is
 * passed to addSubscribe and answered through a view callback with result, message and success
 * flag. Errors arrive with a null result and false.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {
    @Override
    public void loginAccountApp(AccountBean accountBean) {
        //调用基类中的addSubscribe()
        addSubscribe(create(APIService.class).loginAccountApp(accountBean), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean result, String msg, boolean success) {
                // Only a still-bound view receives the user info; a late reply after detachView is
                // dropped.
                if (isViewAttached())
                    getView().loginAccountAppRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // e.toString() gives the exception class name followed by its message, and that
                // text becomes the message the view receives.
                if (isViewAttached())
                    getView().loginAccountAppRes(null, e.toString(), false);
            }
        });

    }

    @Override
    public void sendCaptcha(CaptchaBean captchaBean) {
        //调用基类中的addSubscribe()
        addSubscribe(create(APIService.class).sendCaptcha(captchaBean), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String result, String msg, boolean success) {
                // The result is the String payload carried by the BaseBean<String> that
                // sendCaptcha returns.
                if (isViewAttached())
                    getView().sendCaptchaRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().sendCaptchaRes(null, e.toString(), false);
            }
        });

    }
}
