/*
 * Adds headers to each HTTP call passing through an OkHttp chain: os and app_version always, and
 * token only when the user manager holds a non-empty one.
 */
package com.prirevo.app.util;

import android.text.TextUtils;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * App配置Header
 */
public class ApiHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is read per request, so a login or logout applies to the very next call.
        String token = TCUserMgr.getInstance().getUserToken();
        Response response;
        //未登录时不带token
        if(TextUtils.isEmpty(token)){
            // header() replaces any header of the same name already on the request.
            response = chain.proceed(chain.request().newBuilder()
                    .header("os", "android")
                    .header("app_version", AppUpdateUtils.getVersionCode(LibApplication.getInstance()) + "")
                    .build());
        }else{
            response = chain.proceed(chain.request().newBuilder()
                    .header("token", token)
                    .header("os", "android")
                    .header("app_version", AppUpdateUtils.getVersionCode(LibApplication.getInstance()) + "")
                    .build());
        }


        return response;
    }
}
