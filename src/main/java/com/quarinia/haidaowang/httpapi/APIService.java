/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface whose methods each
 * return an RxJava Observable. Presenters build an implementation with create(APIService.class),
 * call one method to get an Observable, and pass it to addSubscribe together with a BaseObserver
 * that unpacks the reply. The endpoints cover agreements, app version checks, account login, token
 * and user details, passwords, captcha codes, feedback records, messages and logout. Request beans
 * travel as the request body through @Body, while the id lookups put the id into the URL path
 * instead.
 */
package com.quarinia.haidaowang.httpapi;

import com.quarinia.haidaowang.base.BaseBean;
import com.quarinia.haidaowang.bean.AccountBean;
import com.quarinia.haidaowang.bean.AccountUserInfoBean;
import com.quarinia.haidaowang.bean.AgreementBean;
import com.quarinia.haidaowang.bean.AppVersionBean;
import com.quarinia.haidaowang.bean.AppVersionInfoBean;
import com.quarinia.haidaowang.bean.CaptchaBean;
import com.quarinia.haidaowang.bean.FeedbackBean;
import com.quarinia.haidaowang.bean.FeedbackListBean;
import com.quarinia.haidaowang.bean.NewsBean;
import com.quarinia.haidaowang.bean.UniappVersionBean;
import com.quarinia.haidaowang.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths are relative, so Retrofit resolves them against the base URL configured wherever the
 * service is created. Every method wraps its payload in BaseBean except newsPageList, whose
 * Observable emits a NewsBean directly. The two GET methods substitute the id string into {id},
 * which Retrofit URL-encodes by default. logout sends DELETE with no body, and all the others are
 * POST.
 */
public interface APIService {
    /**
     * 协议-按id获取
     */
    @GET("account/sysAppAgreement/getById/{id}")
    Observable<BaseBean<AgreementBean>> sysAppAgreement(
            @Path("id") String id);

    /**
     * App版本-获取
     */
    @POST("account/sysAppVersion/getAppVersion")
    Observable<BaseBean<AppVersionInfoBean>> getAppVersion(
            @Body AppVersionBean request
            );

    /**
     * App版本-分页列表
     */
    @POST("account/sysAppVersion/pageList")
    Observable<BaseBean<UniappVersionBean>> pageList(
            @Body AppVersionBean request
            );


    /**
     * 帐号登录
     */
    @POST("account/singleSignOn/loginAccountApp")
    Observable<BaseBean<UserInfoBean>> loginAccountApp(
            @Body AccountBean request
            );


    /**
     * token验证
     */
    @POST("account/singleSignOn/verifyToken")
    Observable<BaseBean<UserInfoBean>> verifyToken(
            @Body String request
    );

    /**
     * 获取用户信息
     */
    @POST("account/singleSignOn/getUserInfo")
    Observable<BaseBean<AccountUserInfoBean>> getUserInfo(
            @Body AccountBean request
            );

    /**
     * 修改用户信息
     */
    @POST("account/singleSignOn/updateUser")
    Observable<BaseBean<Object>> updateUser(
            @Body AccountBean request
            );


    /**
     * 修改密码
     */
    @POST("account/singleSignOn/updatePwd")
    Observable<BaseBean<Object>> updatePwd(
            @Body AccountBean request
            );



    /**
     * 添加反馈
     */
    @POST("account/sysFeedback/add")
    Observable<BaseBean<Object>> addFeedback(
            @Body FeedbackBean request
            );

    /**
     * 反馈-分页列表
     */
    @POST("account/sysFeedback/pageList")
    Observable<BaseBean<List<FeedbackListBean>>> feedbackList(
            @Body FeedbackBean request
            );

    /**
     * 反馈id获取
     */
    @GET("account/sysFeedback/getById/{id}")
    Observable<BaseBean<FeedbackListBean>> getFeedbackById(
            @Path("id") String id);

    /**
     * 反馈id删除
     */
    @POST("account/sysFeedback/del")
    Observable<BaseBean<Object>> delFeedbackById(
            @Body FeedbackBean request
            );


    /**
     * 消息-分页列表
     */
    @POST("account/sysAppMpaasMsg/pageList")
    Observable<NewsBean> newsPageList(
            @Body AccountBean request
    );

    /**
     * 发送验证码
     */
    @POST("account/account/sendCaptcha")
    Observable<BaseBean<String>> sendCaptcha(
            @Body CaptchaBean request
            );

    /**
     * 忘记密码
     */
    @POST("account/singleSignOn/forgetPwd")
    Observable<BaseBean<Object>> forgetPwd(
            @Body AccountBean request
            );

    /**
     * 退出登录
     */
    @DELETE("auth/logout")
    Observable<BaseBean<Object>> logout();
}
