// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// a CallBack whose onStart and onCompleted do nothing.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }
}
