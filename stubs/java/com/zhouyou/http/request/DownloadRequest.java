// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a GET that saves the response body to savePath/saveName, reporting progress.
package com.zhouyou.http.request;

import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.TypeUtils;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    protected Request buildRequest() throws ApiException {
        return requestBuilder().get().build();
    }

    @SuppressWarnings("unchecked")
    public <T> Disposable execute(DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        return Observable.<long[]>create(emitter -> {
            File file = target();
            try (Response response = call(buildRequest())) {
                ResponseBody body = response.body();
                long total = body == null ? 0 : body.contentLength();
                long read = 0;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = body == null ? InputStream.nullInputStream() : body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        read += count;
                        emitter.onNext(new long[]{read, total, 0});
                    }
                }
                emitter.onNext(new long[]{read, total, 1});
                emitter.onComplete();
            } catch (IOException e) {
                // Every read or write failure gets code UNKNOWN here, whereas RxEasyHttp's
                // ApiException gives network and timeout errors codes of their own.
                emitter.onError(new ApiException(e, ApiException.UNKNOWN));
            } catch (ApiException e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> callBack.update(progress[0], progress[1], progress[2] == 1), error -> {
                    callBack.onError(error instanceof ApiException ? (ApiException) error
                            : new ApiException(error, ApiException.UNKNOWN));
                    callBack.onCompleted();
                }, () -> {
                    File file = target();
                    callBack.onComplete(file.getPath());
                    if (TypeUtils.callBackType(callBack) == File.class) {
                        callBack.onSuccess((T) file);
                    }
                    callBack.onCompleted();
                });
    }

    private File target() {
        String name = saveName != null ? saveName : url.substring(url.lastIndexOf('/') + 1);
        return savePath != null ? new File(savePath, name) : new File(name);
    }
}
