package com.quarinia.haidaowang.http;

import com.quarinia.haidaowang.BaseApplication;
import com.quarinia.haidaowang.utils.GCTools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the stored login token to every request as "Authorization: Bearer &lt;token&gt;". Without
 * a token the request goes out unchanged.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = BaseApplication.get("token", "");
        if (GCTools.isNull(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .header("Authorization", "Bearer " + token)
                .build());
    }
}
