// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// pairs a CallBack<T> with the envelope class R (from the subclass's type arguments).
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

public abstract class CallBackProxy<R extends ApiResult<T>, T> {

    private final CallBack<T> callBack;

    public CallBackProxy(CallBack<T> callBack) {
        this.callBack = callBack;
    }

    public CallBack<T> getCallBack() {
        return callBack;
    }

    /** The data type T, read from the callback's class. */
    public Type getCallType() {
        return TypeUtils.callBackType(callBack);
    }

    /** The envelope class R named by the subclass, or ApiResult. */
    public Class<?> getResultClass() {
        return TypeUtils.firstTypeArgumentClass(getClass(), ApiResult.class);
    }
}
