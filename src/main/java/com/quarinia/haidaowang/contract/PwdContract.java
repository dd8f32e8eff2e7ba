/*
 * Pairs three Presenter requests, for a forgotten password, a password change and captcha sending,
 * with View callbacks whose data is an untyped Object; sendCaptcha and its callback have the same
 * signatures as in LoginContract.
 */
package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.mvp.IView;

public interface PwdContract {
    interface View extends IView {
        void forgetPwdRes(Object data, String msg, boolean success);

        void updatePwdRes(Object data, String msg, boolean success);

        void sendCaptchaRes(Object data, String msg, boolean success);
    }

    interface Presenter {
        void forgetPwd(AccountBean bean);

        void updatePwd(AccountBean bean);

        void sendCaptcha(CaptchaBean bean);
    }
}
