/*
 * Fetches a web-view browser link from the member service and saves it with
 * AppConfig.setWebVBrowser. It shares the same structure as the H5 link helper: a static 300 ms
 * throttle keyed by callback identity, and a single static Disposable slot. That slot is filled on
 * subscribe and disposed on either completion path. The link is stored only for result code 0 with
 * non-null data, and a missing link becomes an empty string.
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

public class GetWebViewBrowserApi {

    private static final String TAG = GetWebViewBrowserApi.class.getSimpleName();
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
     * Example: calls with the same object at 0 ms and 250 ms are accepted and then rejected. A
     * different object at 250 ms is accepted and becomes the new key.
     */
    private static boolean isDoubleApi(Object callBack) {
        long currentTimeMillis = System.currentTimeMillis();
        long timeDiff = currentTimeMillis - lastApiTime;
        LogUtils.i("重复调接口", TAG + " -- " + callBack + " -- timeDiff " + timeDiff);
        // lastApiTime starts at 0, so the first ever call cannot be treated as a duplicate.
        if (lastCallBack == callBack && lastApiTime > 0 && timeDiff < 300) {
            LogUtils.e("重复调接口", TAG + " -- " + callBack);
            return true;
        } else {
            lastCallBack = callBack;
            lastApiTime = currentTimeMillis;
            return false;
        }
    }

    public static void getWbLinkBrowserApi(Object callBack) {
        if (isDoubleApi(callBack)) {
            return;
        }
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance()
                        .initService(MemberApiService.class)
                        .wbLinkBrowser(),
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
                        // Any other code keeps the earlier value in AppConfig.
                        if (bean.getCode() == 0 && data != null) {
                            AppConfig.getInstance().setWebVBrowser(
                                    data.getLink() == null ? "" : data.getLink());
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> bean) {
                        // Returns 0 for all responses, leaving the code check to _onNext.
                        return 0;
                    }
                });
    }
}
