/*
 * Entry points for GET and POST requests that use the CommonApiResult-parsing request classes and
 * attach version and token headers.
 */
package com.prirevo.app.util.net;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.vector.update_app.utils.AppUpdateUtils;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

/**
 * http请求
 */
public class HttpManager {

  /**
   * get请求
   */
  public static GetRequest get(String url) {
    // Both headers are read on every call, so each request carries the current app version name
    // and the token TCUserMgr holds at that moment.
    return new CustomGetRequest(url)
            .headers("version",
                    AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()))
            .headers("token", TCUserMgr.getInstance().getUserToken());
  }


  /**
   * post请求
   */
  public static PostRequest post(String url) {
    return new CustomPostRequest(url)
            .headers("version",
                    AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()))
            .headers("token", TCUserMgr.getInstance().getUserToken());
  }

}
