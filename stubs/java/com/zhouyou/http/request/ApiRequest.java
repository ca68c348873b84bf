// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a GET or POST whose response is the JSON envelope: parsed as R<T> (T = String hands back the
// whole body), the data handed on when code is 0, an ApiException otherwise.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.CallClazzProxy;
import com.zhouyou.http.callback.TypeUtils;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public abstract class ApiRequest<R extends ApiRequest<R>> extends BaseRequest<R> {

    protected ApiRequest(String url) {
        super(url);
    }

    public <T> Observable<T> execute(Type type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {
        });
    }

    public <T> Observable<T> execute(Class<T> type) {
        return execute(new CallClazzProxy<ApiResult<T>, T>(type) {
        });
    }

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(new CallBackProxy<ApiResult<T>, T>(callBack) {
        });
    }

    public <T> Observable<T> execute(CallClazzProxy<? extends ApiResult<T>, T> proxy) {
        Class<?> resultClass = proxy.getResultClass();
        Type dataType = proxy.getCallType();
        return Observable.fromCallable(() -> (T) fetch(resultClass, dataType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        final CallBack<T> callBack = proxy.getCallBack();
        Class<?> resultClass = proxy.getResultClass();
        Type dataType = proxy.getCallType();
        if (callBack != null) {
            callBack.onStart();
        }
        return Observable.fromCallable(() -> (T) fetch(resultClass, dataType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (callBack != null) {
                        callBack.onSuccess(data);
                        callBack.onCompleted();
                    }
                }, error -> {
                    if (callBack != null) {
                        callBack.onError(error instanceof ApiException ? (ApiException) error
                                : new ApiException(error, ApiException.UNKNOWN));
                        callBack.onCompleted();
                    }
                });
    }

    /**
     * Each call sends the request only once, with no cache and no retry. RxEasyHttp, by contrast,
     * retries a failed request up to three times by default.
     */
    private Object fetch(Class<?> resultClass, Type dataType) throws ApiException {
        String body;
        try (Response response = call(buildRequest())) {
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException e) {
            // Network and parse failures all get code UNKNOWN here. RxEasyHttp's own ApiException
            // gives them separate codes, such as parse, network and timeout errors.
            throw new ApiException(e, ApiException.UNKNOWN);
        }
        if (dataType == String.class) {
            return body;
        }
        ApiResult<?> result;
        try {
            result = new Gson().fromJson(body, TypeToken.getParameterized(resultClass, dataType).getType());
        } catch (RuntimeException e) {
            throw new ApiException(e, ApiException.UNKNOWN);
        }
        if (result == null) {
            throw new ApiException("empty response", ApiException.UNKNOWN);
        }
        if (!result.isOk()) {
            throw new ApiException(result.getMsg(), result.getCode());
        }
        if (result.getData() == null) {
            throw new ApiException("no data", result.getCode());
        }
        return result.getData();
    }

    static Type typeOf(CallBack<?> callBack) {
        return TypeUtils.callBackType(callBack);
    }
}
