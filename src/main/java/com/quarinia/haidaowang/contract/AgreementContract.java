/*
 * Pairs the Presenter request sysAppAgreement, which takes a topCode string, with the View
 * callback sysAppAgreementRes, which receives an AgreementBean, a message and a success flag.
 */
package com.quarinia.haidaowang.contract;

import com.quarinia.haidaowang.bean.AgreementBean;
import com.quarinia.haidaowang.mvp.IView;

public interface AgreementContract {
    interface View extends IView {
        void sysAppAgreementRes(AgreementBean agreementBean, String msg, boolean success);

    }

    interface Presenter {
        void sysAppAgreement(String topCode);
    }
}
