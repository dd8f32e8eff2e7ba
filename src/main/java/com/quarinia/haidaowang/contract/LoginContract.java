/*
 * Pairs two Presenter requests, account login and captcha sending, with View callbacks; login
 * yields a UserInfoBean, while the captcha result arrives as an untyped Object beside a message
 * and success flag.
 */
package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.mvp.IView;

public interface LoginContract {

    interface View extends IView {
        void loginAccountAppRes(UserInfoBean userInfoBean, String msg, boolean success);

        void sendCaptchaRes(Object data, String msg, boolean success);
    }

    interface Presenter {
        void loginAccountApp(AccountBean bean);

        void sendCaptcha(CaptchaBean bean);
    }
}
