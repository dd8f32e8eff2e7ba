package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.AppVersionInfoBean;
import com.quarinia.haidaowang.mvp.IView;

/**
 * The getAppVersion result returns through getAppVersionRes with a message and a success flag.
 */
public interface AppVersionContract {
    interface View extends IView {
        void getAppVersionRes(AppVersionInfoBean bean, String msg, boolean success);
    }

    interface Presenter {
        void getAppVersion(AppVersionBean bean);
    }
}
