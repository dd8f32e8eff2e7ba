/*
 * Fetches an agreement by id and hands the result, message and success flag to the bound view's
 * sysAppAgreementRes.
 */
package com.quarinia.haidaowang.presenter;

import com.quarinia.haidaowang.base.BaseObserver;
import com.quarinia.haidaowang.bean.AgreementBean;
import com.quarinia.haidaowang.contract.AgreementContract;
import com.quarinia.haidaowang.httpapi.APIService;
import com.quarinia.haidaowang.mvp.BasePresenter;

public class AgreementPresenter extends BasePresenter<AgreementContract.View>
        implements AgreementContract.Presenter {
    @Override
    public void sysAppAgreement(String id) {
        //调用基类中的addSubscribe()
        addSubscribe(create(APIService.class).sysAppAgreement(id), new BaseObserver<AgreementBean>(getView()) {
            @Override
            protected void onSuccess(AgreementBean result, String msg, boolean success) {
                // The reply can arrive after detachView, so the view is called only while one is
                // still bound.
                if (isViewAttached())
                    getView().sysAppAgreementRes(result, msg, success);
            }

            @Override
            public void onError(Throwable e) {
                // Failures use the same callback with a null result and false, plus the
                // exception's toString, which is its class name followed by its message.
                if (isViewAttached())
                    getView().sysAppAgreementRes(null, e.toString(), false);
            }
        });

    }

}
