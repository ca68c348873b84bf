/*
 * Refreshes the logged-in user's profile from querySettings and writes it back into the cached
 * login data. The request path stops if the network is down or the throttle rejects the callback;
 * otherwise it subscribes through RxManager. On code 0 it hands the data to the DataBean overload,
 * which copies fields onto the cached member and saves through TCUserMgr. That overload can also
 * be called directly with data obtained elsewhere. The static Disposable is filled on subscribe
 * and cleared on both completion paths.
 */
package com.prirevo.app.util.api;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.AliUtil;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

/**
 * 用户信息更新
 */
public class UserInfoApi {

    private static final String TAG = UserInfoApi.class.getSimpleName();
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
     * Rejects an identical callback reference seen within 300 ms of the last accepted call.
     * Rejections do not move lastApiTime, so the window is measured from the accepted call.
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

    public static void updateUserInfo(Object callBack) {
        //没网停止调用
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        // Checked after the network test, so a call skipped while offline records no timestamp,
        // and the next online call with the same callback is not throttled by it.
        if (isDoubleApi(callBack)) {
            return;
        }
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance()
                        .initService(MemberApiService.class)
                        .querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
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
                    protected void _onNext(MineInfoBean bean) {
                        removeDisposable();
                        if (bean.getCode() == 0) {
                            // Resolves to the DataBean overload by static type; a null data field
                            // returns there without changes.
                            updateUserInfo(bean.getData());
                        }
                    }


                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        return 0;
                    }

                });
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(MineInfoBean.DataBean data) {
        if (data == null) {
            return;
        }
        LogUtils.d("UserInfoUtil", "" + data.toString());
        // With no cached login bean nothing is updated; no login state is created here.
        LoginBean loginBean = TCUserMgr.getInstance().getLoginBean();
        if (loginBean != null) {
            loginBean.setPhone(data.getPhone());
            LoginBean.MemberBean memberBean = TCUserMgr.getInstance().getLoginBean().getMember();
            // Copies only the listed fields; any other member fields keep their cached values.
            memberBean.setId(data.getId());
            memberBean.setReferrerId(data.getReferrerId());
            memberBean.setPhone(data.getPhone());
            memberBean.setWeChatNum(data.getWeChatNum());
            memberBean.setAddress(data.getAddress());
            memberBean.setMemberFeeRuleId(data.getMemberFeeRuleId());
            memberBean.setNickname(data.getNickname());
            memberBean.setSpecialId(data.getSpecialId());
            memberBean.setChannelId(data.getChannelId());
            memberBean.setAvatar(data.getAvatar());
            memberBean.setLevelName(data.getLevelName());
            memberBean.setSn(data.getSn());

            // The member is set back on loginBean before saveUserInfo persists the whole bean.
            loginBean.setMember(memberBean);
            TCUserMgr.getInstance().saveUserInfo(loginBean);
        }
    }

}
