/*
 * Supplies a current time in milliseconds that follows a server clock once one has been fetched,
 * and the device clock until then. A fetch stores the server value and the boot-relative time of
 * that moment in static MyApplication fields. Later reads add the time elapsed since then, so
 * changes to the device wall clock do not shift the result. checkGetCurrentTimeApi starts a fetch
 * only when no server time is stored and the network is up.
 */
package com.prirevo.app.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.prirevo.app.MyApplication;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.calrolix.lib.base.util.ParseUtil;

import io.reactivex.disposables.Disposable;

public class SystemTimeUtil {
    public static long getLongCurrentTime(){
        // Example: server value 1000 stored at elapsed 500; at elapsed 800 this returns 1300.
        if(checkHasLongCurrentTime()){
            //服务时间加上拿到服务时间后经过的开机时长
            return MyApplication.responseCurrentTime+SystemClock.elapsedRealtime()-MyApplication.elapsedRealtime;
        }
        return System.currentTimeMillis();
    }
    public static void checkGetCurrentTimeApi(){
        if(!checkHasLongCurrentTime()){
            if(AliUtil.isNetworkConnected()){
                getCurrentTimeApi(null);
            }
        }
    }

    public static boolean checkHasLongCurrentTime(){
        return MyApplication.responseCurrentTime>0;
    }

    public interface OnGetCurrentTimeCallBack{
        void onCurrentTime(long currentTimeMillis);
    }
    /**
     * Shared across calls; holds the subscription of the most recently started request.
     */
    private static Disposable mDisposable;
    public static void getCurrentTimeApi(final OnGetCurrentTimeCallBack onGetCurrentTimeCallBack) {
        RxManager.getInstance().doSubscribeDataNoCheckLogin(ApiService.getInstance().initService(GoodsApiService.class).getCurrentTime(), new RxDataSubscriber<String>(true,false) {
            private Disposable mOwnDisposable;
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable  = d;
                mOwnDisposable = d;
            }

            @Override
            protected void _onNext(String s) {
                // Each request disposes its own subscription after its first value, but clears the
                // shared field only if it still points here, so a newer request's handle survives.
                if(mOwnDisposable!=null){
                    mOwnDisposable.dispose();
                    if(mDisposable==mOwnDisposable) mDisposable = null;
                }
                // An empty response keeps the stored time and skips the callback.
                if(!TextUtils.isEmpty(s)){
                    // A parsed value of zero or below keeps checkHasLongCurrentTime false, so
                    // reads stay on the device clock.
                    MyApplication.responseCurrentTime = ParseUtil.parseLong(s);
                    MyApplication.elapsedRealtime = SystemClock.elapsedRealtime();
                    if(onGetCurrentTimeCallBack!=null)
                        onGetCurrentTimeCallBack.onCurrentTime(ParseUtil.parseLong(s));
                }
            }

            @Override
            protected void _onError() {
                if(mOwnDisposable!=null){
                    mOwnDisposable.dispose();
                    if(mDisposable==mOwnDisposable) mDisposable = null;
                }
                //失败也回调 从系统取
                if(onGetCurrentTimeCallBack!=null)
                    onGetCurrentTimeCallBack.onCurrentTime(System.currentTimeMillis());
            }

        });
    }
}
