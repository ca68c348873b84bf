// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// the callbacks of a request, run on the main thread: onStart, then onSuccess or onError,
// then onCompleted.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
