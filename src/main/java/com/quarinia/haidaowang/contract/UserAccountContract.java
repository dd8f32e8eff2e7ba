/*
 * Pairs fetching and updating a user account with View callbacks; getUserInfo and getUserInfoRes
 * have the same signatures as in FeedbackContract, while the update result comes back as an
 * untyped Object.
 */
package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.mvp.IView;

public interface UserAccountContract {
    interface View extends IView {
        void getUserInfoRes(AccountUserInfoBean data, String msg, boolean success);

        void updateUserRes(Object data, String msg, boolean success);
    }

    interface Presenter {
        void getUserInfo(AccountBean bean);

        void updateUser(AccountBean bean);
    }
}
