/*
 * Handles a click on the home live banner by routing to a live screen. Without a banner id it
 * opens the live index at once. Otherwise, when the network check passes, it loads the banner's
 * details behind a loading dialog and opens the preview screen or the live player, falling back to
 * the live index in every other case. While the request is in flight, its Disposable sits in a
 * static map keyed by API type until a terminal callback removes it.
 */
package com.prirevo.app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.HomeBannerBean;
import com.prirevo.app.live.TCLivePreviewActivity;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PresenterUtil {
    private static final int API_TYPE_HOME_LIVE_BANNER = 1;

    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();

    private static void addDisposables(Disposable disposable, int api) {
        Disposable d = mDisposableMap.get(api);
        if (d != null) mDisposableMap.remove(api);
        mDisposableMap.put(api, disposable);
    }

    private static void removeDisposables(int api) {
        Disposable d = mDisposableMap.get(api);
        if (d != null) mDisposableMap.remove(api);
    }

    public static void clickHomeLiveBanner(final Activity activity, String bannerId) {
        if (activity == null) return;
        // TextUtils.isEmpty covers both null and "", so either goes straight to the live index
        // without a request.
        if (TextUtils.isEmpty(bannerId)) {
            PlatformUtil.goLiveIndex();
            return;
        }
        // When the network check fails, no dialog is shown and no navigation happens.
        if (PlatformUtil.checkNetworkIsOk()) {
            LibApplication.getInstance().showLoadingDialog(activity);
            RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getIndexLiveImgUrl(bannerId),
                    new RxSubscriber<HttpResult<HomeBannerBean>>(true) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposables(d, API_TYPE_HOME_LIVE_BANNER);
                }

                @Override
                protected int _onResultCode(HttpResult<HomeBannerBean> result) {
                    return 0;
                }

                @Override
                protected void _onNext(HttpResult<HomeBannerBean> result) {
                    LibApplication.getInstance().dismissLoadingDialog(activity);
                    removeDisposables(API_TYPE_HOME_LIVE_BANNER);
                    if (result.getCode() == 0 && result.getData() != null) {
                        // Room status "3" is tested first, so a banner in that state opens the
                        // preview screen even when its detail status is also "1".
                        HomeBannerBean data = result.getData();
                        // 直播预告
                        if (StringUtil.equals("3", data.getRoomStatus())) {
                            TCLivePreviewActivity.start(activity, data.getRoomId(), null, data.getId(), data.getNickname(), data.getAvatar(), data.getLiveId());
                            return;
                        }
                        // DIFFERENTIATE_1 is "1"; only that detail status leads to the live
                        // player.
                        if (StringUtil.equals(PrdUtil.DIFFERENTIATE_1, data.getDetailStatus())) {
                            PlatformUtil.goPlayLive(data.getRoomId(), null, data.getId(), data.getNickname(), data.getAvatar(), activity,
                                    100, data.getLiveId());
                            return;
                        }
                    }
                    // Reached for a non-zero code, null data, or data matching neither status.
                    PlatformUtil.goLiveIndex();
                }

                @Override
                protected void _onError() {
                    LibApplication.getInstance().dismissLoadingDialog(activity);
                    removeDisposables(API_TYPE_HOME_LIVE_BANNER);
                    // A failed request still navigates to the live index, so a click that sent a
                    // request always ends on some screen.
                    PlatformUtil.goLiveIndex();
                }
            });
        }
    }
}
