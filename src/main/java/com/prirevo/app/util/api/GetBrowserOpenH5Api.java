/*
 * Fetches a browser H5 link from the member service and stores it in the shared app config. A
 * repeat call with the same callback object within 300 ms of the last accepted call is dropped.
 * Otherwise the request is subscribed through RxManager and its Disposable is parked in a static
 * field, which both the success and error paths dispose and clear. The link is saved only when the
 * result code is 0 and data is present, and a null link is saved as an empty string. The callback
 * object serves only as an identity key for the throttle and is never invoked.
 */
package com.prirevo.app.util.api;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.UpdateBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class GetBrowserOpenH5Api {

    private static final String TAG = GetBrowserOpenH5Api.class.getSimpleName();
    /**
     * One slot shared by every call; a newer onSubscribe replaces whatever is stored here as is.
     */
    private static Disposable mDisposable;

    private static void addDisposable(Disposable disposable) {
        mDisposable = disposable;
    }

    private static void removeDisposable() {
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private static long lastApiTime = 0;
    private static Object lastCallBack = null;
    /**
     * Compares callbacks by reference. Example: same object at t=1000 then t=1200 gives diff 200,
     * so it returns true and keeps lastApiTime at 1000; a third call at 1350 (diff 350) passes.
     * The lastApiTime > 0 check lets the very first call through.
     */
    private static boolean isDoubleApi(Object callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = currentTimeMillis - lastApiTime;
        LogUtils.i("重复调接口", TAG + " -- " + callBack + " -- timeDiff " + timeDiff);
        if (lastCallBack == callBack && lastApiTime > 0 && timeDiff < 300) {
            LogUtils.e("重复调接口", TAG + " -- " + callBack);
            return true;
        } else {
            lastCallBack = callBack;
            lastApiTime = currentTimeMillis;
            return false;
        }
    }

    public static void getBrowserOpenH5Api(Object callBack) {
        if (isDoubleApi(callBack)) {
            return;
        }
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance()
                        .initService(MemberApiService.class)
                        .browserOpenH5(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposable(disposable);
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable();
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> bean) {
                        removeDisposable();
                        UpdateBean data = bean.getData();
                        // A nonzero code or missing data leaves the previously stored link
                        // untouched.
                        if (bean.getCode() == 0 && data != null) {
                            AppConfig.getInstance().setBrowserH5(
                                    data.getLink() == null ? "" : data.getLink());
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> bean) {
                        // Reports 0 for every response, and _onNext checks bean.getCode() itself
                        // before storing anything.
                        return 0;
                    }
                });
    }
}
