/*
 * Completes a sign-in that arrives as an authorization code in the launching intent. onCreate
 * wraps the code in an AccountBean and hands it to LoginPresenter. loginAccountAppRes, the
 * LoginContract.View callback, receives the outcome, closes the progress dialog opened in
 * onCreate, saves the session values and opens the next screen. A missing or empty code ends the
 * activity at once with a toast.
 */
package com.quarinia.haidaowang.ddauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.HomeActivity;
import com.quarinia.haidaowang.ProgressDlg;
import com.quarinia.haidaowang.R;
import com.quarinia.haidaowang.ResetPwdActivity;
import com.quarinia.haidaowang.base.BaseMVPActivity;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.UserInfoBean;
import com.quarinia.haidaowang.contract.LoginContract;
import com.quarinia.haidaowang.presenter.LoginPresenter;
import com.quarinia.haidaowang.utils.Logger;

public class DDAuthActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddauth);
        String authCode = getIntent().getStringExtra("authCode");
        // TextUtils.isEmpty treats both a missing extra (null) and "" as no code, so either case
        // takes the failure branch below.
        if (!TextUtils.isEmpty(authCode)) {
            Logger.i("-----CALLBACK_EXTRA_AUTH_CODE----------",authCode);
            ProgressDlg.showDlg(this);
            AccountBean accountBean = new AccountBean();
            accountBean.setAuthCode(authCode);
            accountBean.setLoginType("00");
            presenter.loginAccountApp(accountBean);
        }else{
            // The toast reads "authorization failed"; finishing here means no request is sent and
            // nothing is stored.
            Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ddauth;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * On success both branches write the same six values, with the phone number saved under both
     * "accountTel" and "telphone"; only the next screen differs. On failure the result text is
     * shown and this activity stays open.
     */
    @Override
    public void loginAccountAppRes(UserInfoBean bean, String result, boolean isSucess) {
        //认证登陆
        ProgressDlg.cancleDlg();
        if (isSucess) {
            showToast(result);
            // A first login stores the session as below, then goes to the password reset screen.
            if ("true".equals(bean.getIsFirstLogin())){
                BaseApplication.set("token", bean.getAccess_token());
                BaseApplication.set("accountid", bean.getAccountId());
                BaseApplication.set("accountusername", bean.getAccountName());
                BaseApplication.set("accountTel", bean.getTelPhone());
                BaseApplication.set("telphone", bean.getTelPhone());
                // The permission list is stored as its Gson JSON text, so a two-item list becomes
                // a JSON array string and a null list becomes "null".
                BaseApplication.set("permissions", new Gson().toJson(bean.getMicroList()));
                startActivity(new Intent(this, ResetPwdActivity.class));
                // finish() removes this activity, so Back from the next screen does not return
                // here.
                finish();
            }else {
                //切换首页
                BaseApplication.set("token", bean.getAccess_token());
                BaseApplication.set("accountid", bean.getAccountId());
                BaseApplication.set("accountusername", bean.getAccountName());
                BaseApplication.set("accountTel", bean.getTelPhone());
                BaseApplication.set("telphone", bean.getTelPhone());
                BaseApplication.set("permissions", new Gson().toJson(bean.getMicroList()));
                Logger.i("----------",new Gson().toJson(bean.getMicroList()));
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            showToast(result);
        }
    }

    @Override
    public void sendCaptchaRes(Object bean, String result, boolean isSucess) {

    }
}
