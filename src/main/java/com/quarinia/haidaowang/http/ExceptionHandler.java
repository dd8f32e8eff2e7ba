package com.quarinia.haidaowang.http;

import android.widget.Toast;

import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.utils.Logger;

/**
 * Tells the user that a request failed: the error is logged and a toast is shown.
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        Logger.i("-----ExceptionHandler-----", e.toString());
        Toast.makeText(BaseApplication.context(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
