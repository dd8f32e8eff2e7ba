/*
 * Serves the password screens: resetting a forgotten password, changing it, and sending a captcha.
 * Each method fires one APIService request through addSubscribe. It forwards result, message and
 * success flag to the matching view callback. On a stream error it substitutes a null result,
 * e.toString() and false.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.contract.PwdContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

public class PwdPresenter extends BasePresenter<PwdContract.View>
        implements PwdContract.Presenter {
    @Override
    public void forgetPwd(AccountBean accountBean) {
        // Reset and change both post the same AccountBean type to different paths, and each
        // replies with an untyped Object payload.
        addSubscribe(create(APIService.class).forgetPwd(accountBean), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result, String msg, boolean success) {
                if (isViewAttached())
                    getView().forgetPwdRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // Errors reuse forgetPwdRes with false, so the view tells failure apart only by
                // the flag and message.
                if (isViewAttached())
                    getView().forgetPwdRes(null, e.toString(), false);
            }
        });
    }

    @Override
    public void updatePwd(AccountBean accountBean) {
        addSubscribe(create(APIService.class).updatePwd(accountBean), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result, String msg, boolean success) {
                if (isViewAttached())
                    getView().updatePwdRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().updatePwdRes(null, e.toString(), false);
            }
        });
    }

    @Override
    public void sendCaptcha(CaptchaBean captchaBean) {
        // Same endpoint and callback shape as LoginPresenter.sendCaptcha, answered here through
        // PwdContract's view.
        addSubscribe(create(APIService.class).sendCaptcha(captchaBean), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String result, String msg, boolean success) {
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
