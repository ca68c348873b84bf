/*
 * Bridges the update library's HttpManager interface onto the app's own HTTP helpers, so the
 * update check, any POST and the package download all run through the app's network stack. Each
 * method starts an asynchronous request and forwards its outcome to the library's callback. Errors
 * arrive as the exception message, a GET result is re-serialized to JSON with Gson, a POST result
 * is passed on as text, and download progress is reported as a fraction plus the total size.
 */
package com.prirevo.app.util;

import com.prirevo.app.bean.UpdateBean;
import com.calrolix.lib.base.LibApplication;
import com.google.gson.Gson;
import com.vector.update_app.HttpManager;
import com.vector.update_app.utils.AppUpdateUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.Map;

/**
 * 更新APP的Api
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // The helper parses the response into UpdateBean, and onSuccess turns it back into JSON,
        // because the library's onResponse is handed a String.
        com.prirevo.app.util.net.HttpManager.get(url)
                .execute(new SimpleCallBack<UpdateBean>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(UpdateBean updateBean) {
                        callBack.onResponse(new Gson().toJson(updateBean));
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        com.prirevo.app.util.net.HttpManager.post(url)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        callBack.onResponse(s);
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        EasyHttp.downLoad(url)
                .headers("version", AppUpdateUtils.getVersionName(LibApplication.getInstance().getApplication()))
                .savePath(path)
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<File>() {
                    @Override
                    public void onStart() {
                        callback.onBefore();
                    }

                    @Override
                    public void onError(ApiException e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void update(long progress, long total, boolean done) {
                        // Multiplying by 1f makes the division floating point: 512 of 2048 bytes
                        // gives 0.25 rather than the integer result 0.
                        callback.onProgress(progress * 1f / total, total);
                    }

                    @Override
                    public void onComplete(String path) {
                        callback.onResponse(new File(path));
                    }

                    @Override
                    public void onSuccess(File file) {
                        super.onSuccess(file);
                        callback.onResponse(file);
                    }
                });
    }
}
