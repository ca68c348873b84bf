/*
 * Loads new-bag rule and level info, copies it into TCUserMgr, and reports the outcome to an
 * optional listener. It uses the same 300 ms per-callback throttle as the other request helpers.
 * Each subscriber keeps its own Disposable besides the shared static slot. When a request
 * finishes, it disposes its own subscription and clears the slot only if the slot still holds that
 * subscription. A null body is sent down the error path, so the listener hears handbagApiError for
 * it as well.
 */
package com.prirevo.app.util.api;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

public class GetNewBagInfoApi {
    private static final String TAG = GetNewBagInfoApi.class.getSimpleName();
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

    /**
     * Clears the static slot only on an identity match. If an older request finishes after a newer
     * one has subscribed, the newer request's entry stays in place.
     */
    private static void removeDisposable(Disposable disposable) {
        if (null != disposable) {
            disposable.dispose();
        }
        if (mDisposable == disposable) {
            mDisposable = null;
        }
    }

    private static long lastApiTime = 0;
    private static Object lastCallBack = null;
    /**
     * Same rule as the other helpers: an identical callback reference within 300 ms of the last
     * accepted call is rejected, and the stored time is not refreshed on rejection.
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


    /**
     * When the throttle rejects a call, neither listener method runs. newBagInfoApiCallBack may be
     * null, and every call to it is guarded.
     */
    public static void getNewBagInfo(Object callBack, final NewBagInfoApiCallBack newBagInfoApiCallBack) {
        if (isDoubleApi(callBack)) {
            return;
        }
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance()
                        .initService(MemberApiService.class)
                        .getNewBagInfo(),
                new RxDataSubscriber<HandbagInfoBean>(true) {
                    // Set in onSubscribe before any result arrives, so both completion paths
                    // dispose exactly this request's subscription.
                    private Disposable mRequestDisposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mRequestDisposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    protected void _onNext(HandbagInfoBean handbagInfoBean) {
                        removeDisposable(mRequestDisposable);
                        if (handbagInfoBean != null){
                            // Runs before the listener call, so TCUserMgr already holds the new
                            // rule and level values when handbagApiSuccess fires.
                            TCUserMgr.getInstance().updateNewBagInfo(handbagInfoBean.getNewBagRuleId(),
                                    handbagInfoBean.getNewBagRuleLabel(),
                                    handbagInfoBean.getNewBagLevelId(),
                                    handbagInfoBean.getNewBagLevelLabel());
                            if (newBagInfoApiCallBack != null){
                                newBagInfoApiCallBack.handbagApiSuccess(handbagInfoBean);
                            }
                        }else {//请求数据为空  按error处理
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(mRequestDisposable);
                        // Also reached from _onNext on null data; removeDisposable is harmless the
                        // second time because disposing again has no effect.
                        if(newBagInfoApiCallBack != null){
                            newBagInfoApiCallBack.handbagApiError();
                        }
                    }
                });
    }


    /**
     * Success receives the non-null bean; error covers failed requests and empty responses alike.
     */
    public interface NewBagInfoApiCallBack{
        void handbagApiSuccess(HandbagInfoBean handbagInfoBean);
        void handbagApiError();
    }
}
