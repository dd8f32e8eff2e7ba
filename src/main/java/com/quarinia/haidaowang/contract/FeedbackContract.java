/*
 * Declares the MVP pair for feedback: five Presenter requests, each answered by a View callback of
 * like name that receives a result, a message and a success flag. The add and delete results come
 * back untyped as Object, while single and list lookups use FeedbackListBean.
 */
package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.mvp.IView;

import java.util.List;

public interface FeedbackContract {
    interface View extends IView {
        void addFeedbackRes(Object data, String msg, boolean success);

        void getFeedbackByIdRes(FeedbackListBean bean, String msg, boolean success);

        void delFeedbackRes(Object data, String msg, boolean success);

        void feedbackListRes(List<FeedbackListBean> data, String msg, boolean success);

        void getUserInfoRes(AccountUserInfoBean data, String msg, boolean success);
    }

    interface Presenter {
        void addFeedback(FeedbackBean bean);

        void getFeedbackById(String id);

        /**
         * Takes a whole FeedbackBean, unlike getFeedbackById, which takes only the id string.
         */
        void delFeedbackById(FeedbackBean bean);

        void feedbackList(FeedbackBean bean);

        void getUserInfo(AccountBean bean);
    }
}
