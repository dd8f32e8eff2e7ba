/*
 * Drives the feedback screens: adding, listing, reading and deleting feedback, plus loading the
 * user's details. Each public method makes one APIService call and hands the Observable and an
 * anonymous BaseObserver to addSubscribe. It then answers through one matching view callback.
 * Every callback receives a result, a message and a success flag. On a stream error the result is
 * null and the flag false, so the view must check the flag before touching the result.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.contract.FeedbackContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View>
        implements FeedbackContract.Presenter {
    @Override
    public void addFeedback(FeedbackBean feedbackBean) {
        // The payload is typed Object, so the view gets no typed data back and relies on the
        // message and flag.
        addSubscribe(create(APIService.class).addFeedback(feedbackBean), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result, String msg, boolean success) {
                // Guards against a view that was detached while the request was in flight.
                if (isViewAttached())
                    getView().addFeedbackRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().addFeedbackRes(null, e.toString(), false);
            }
        });

    }

    @Override
    public void getUserInfo(AccountBean accountBean) {
        // Same user-details request as UserAccountPresenter.getUserInfo, answered through this
        // screen's getUserInfoRes.
        addSubscribe(create(APIService.class).getUserInfo(accountBean), new BaseObserver<AccountUserInfoBean>(getView()) {
            @Override
            protected void onSuccess(AccountUserInfoBean result, String msg, boolean success) {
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
    public void feedbackList(FeedbackBean feedbackBean) {
        // The paging request travels in the FeedbackBean body, and the reply is a list wrapped in
        // BaseBean.
        addSubscribe(create(APIService.class).feedbackList(feedbackBean), new BaseObserver<List<FeedbackListBean>>(getView()) {
            @Override
            protected void onSuccess(List<FeedbackListBean> result, String msg, boolean success) {
                if (isViewAttached())
                    getView().feedbackListRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // A failed page load yields a null list, not an empty one, so the view must
                // null-check before iterating.
                if (isViewAttached())
                    getView().feedbackListRes(null, e.toString(), false);
            }
        });

    }

    @Override
    public void getFeedbackById(String id) {
        // The id goes into the URL path rather than into a request body.
        addSubscribe(create(APIService.class).getFeedbackById(id), new BaseObserver<FeedbackListBean>(getView()) {
            @Override
            protected void onSuccess(FeedbackListBean result, String msg, boolean success) {
                if (isViewAttached())
                    getView().getFeedbackByIdRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().getFeedbackByIdRes(null, e.toString(), false);
            }
        });


    }

    @Override
    public void delFeedbackById(FeedbackBean feedbackBean) {
        // Deletion posts a FeedbackBean body rather than a path id, unlike getFeedbackById.
        addSubscribe(create(APIService.class).delFeedbackById(feedbackBean), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object result, String msg, boolean success) {
                if (isViewAttached())
                    getView().delFeedbackRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    getView().delFeedbackRes(null, e.toString(), false);
            }
        });

    }
}
