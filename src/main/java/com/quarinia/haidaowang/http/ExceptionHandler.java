package com.quarinia.haidaowang.http;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.utils.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a message for the user: it is logged and shown as a toast on the
 * main thread.
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else {
            msg = "请求失败，请稍后重试";
        }
        Logger.i("-----ExceptionHandler-----", msg + ": " + e);
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT).show());
    }
}
