// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// names the envelope class R (from the subclass's type arguments) and the data type T, so the
// request can parse R<T>.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.Type;

public abstract class CallClazzProxy<R extends ApiResult<T>, T> {

    private final Type type;

    public CallClazzProxy(Type type) {
        this.type = type;
    }

    /** The data type T. */
    public Type getCallType() {
        return type;
    }

    /** The envelope class R named by the subclass, or ApiResult. */
    public Class<?> getResultClass() {
        return TypeUtils.firstTypeArgumentClass(getClass(), ApiResult.class);
    }
}
