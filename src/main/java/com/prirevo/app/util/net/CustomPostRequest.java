/*
 * POST counterpart of CustomGetRequest: each execute variant goes through a CommonApiResult<T>
 * proxy, so the envelope is parsed and its T value or callback result is passed on.
 */
package com.prirevo.app.util.net;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class CustomPostRequest extends PostRequest {
    /**
     * @param url 请求的url
     */
    public CustomPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        // The empty body makes an anonymous subclass, so the CommonApiResult<T> type argument
        // stays readable through reflection at runtime.
        return super.execute(new CallClazzProxy<CommonApiResult<T>, T>(type) {
        });
    }

    @Override
    public <T> Observable<T> execute(Class<T> type) {
        return super.execute(new CallClazzProxy<CommonApiResult<T>, T>(type) {
        });
    }

    @Override
    public <T> Disposable execute(CallBack<T> callBack) {
        return super.execute(new CallBackProxy<CommonApiResult<T>, T>(callBack) {
        });
    }
}
