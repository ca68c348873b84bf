/*
 * Fetches the list of international phone area codes from the member API and hands it to a
 * callback supplied by the caller. A loading dialog is shown before the request starts and is
 * dismissed on both the success path and the error path. From subscription until the request
 * finishes, its Disposable is kept in a static map keyed by request type, so at most one entry per
 * type is held. The callback runs only on success with non-empty data; on error or empty data the
 * caller receives nothing.
 */
package com.prirevo.app.util;

import android.content.Context;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.PhoneAreaCodeBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class PhoneAreaCodeUtil {
    private static final int PHONE_AREA_CODE_TYPE = 0x01;

    /**
     * Keyed by request type, such as PHONE_AREA_CODE_TYPE, and shared by every call to this class.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    /**
     * Replaces any earlier entry for the same key; the earlier Disposable is only dropped from the
     * map here, not disposed.
     */
    private static void addDisposable(Disposable disposable, int service) {
        Disposable d = mDisposableMap.get(service);
        if (d != null) {
            mDisposableMap.remove(service);
        }
        mDisposableMap.put(service, disposable);
    }

    private static void removeDisposable(int service) {
        Disposable d = mDisposableMap.get(service);
        if (d != null) mDisposableMap.remove(service);
    }

    /**
     * 获取手机号国际区号列表
     */
    public static void getPhoneAreaCode(Context context, OnPhoneAreaCodeCallBack onPhoneAreaCodeCallBack) {
        LibApplication.getInstance().showLoadingDialog(context);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getPhoneAreaCode(), new RxSubscriber<HttpResult<List<PhoneAreaCodeBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered as soon as the subscription starts, so the entry exists before either
                // terminal callback removes it.
                addDisposable(d, PHONE_AREA_CODE_TYPE);
            }

            @Override
            protected int _onResultCode(HttpResult<List<PhoneAreaCodeBean>> result) {
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<List<PhoneAreaCodeBean>> result) {
                LibApplication.getInstance().dismissLoadingDialog(context);
                removeDisposable(PHONE_AREA_CODE_TYPE);
                if (ListUtil.isNotEmpty(result.getData())) {
                    if (onPhoneAreaCodeCallBack != null) {
                        onPhoneAreaCodeCallBack.phoneAreaCodeResult(result.getData());
                    }

                }
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(context);
                removeDisposable(PHONE_AREA_CODE_TYPE);
            }
        });
    }

    public interface OnPhoneAreaCodeCallBack {
        void phoneAreaCodeResult(List<PhoneAreaCodeBean> mList);
    }
}
