/*
 * Loads and updates the account's user details: getUserInfo fetches them and updateUser posts
 * changes. Each goes through addSubscribe and answers the view with result, message and success
 * flag. On error it sends null, e.toString() and false instead.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.contract.UserAccountContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

public class UserAccountPresenter extends BasePresenter<UserAccountContract.View>
        implements UserAccountContract.Presenter {
    @Override
    public void getUserInfo(AccountBean accountBean) {
        addSubscribe(create(APIService.class).getUserInfo(accountBean), new BaseObserver<AccountUserInfoBean>(getView()) {
            @Override
            protected void onSuccess(AccountUserInfoBean result, String msg, boolean success) {
                // Delivered only while a view is bound, because the response can land after
                // detachView.
                if (isViewAttached())
                    getView().getUserInfoRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().getUserInfoRes(null, e.toString(), false);
            }
        });

    }

    @Override
    public void updateUser(AccountBean accountBean) {
        // The update reply is typed Object, so success is judged by the flag and message, not by a
        // payload.
        addSubscribe(create(APIService.class).updateUser(accountBean), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result, String msg, boolean success) {
                if (isViewAttached())
                    getView().updateUserRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // A failed update reaches the same callback with false rather than a separate
                // error method.
                if (isViewAttached())
                    getView().updateUserRes(null, e.toString(), false);
            }
        });

    }

}
