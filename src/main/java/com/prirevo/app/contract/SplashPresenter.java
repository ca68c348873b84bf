/*
 * Fetches the splash-screen advertisement, sized to the device. getData acts only on
 * TYPE_SPLASH_AD_IMAGE. The request sends the screen width and a height read from a dimension
 * resource. A usable result is not handed to the view but stored in the static
 * MyApplication.mAdImgInfo. Only failures reach the view, through onError with
 * ERROR_SPLASH_AD_IMAGE.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.MyApplication;
import com.prirevo.app.R;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.HomeBannerInfo;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;

import io.reactivex.disposables.Disposable;

/**
 * 开屏广告
 */
public class SplashPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_SPLASH_AD_IMAGE = 2;
    /******************* 错误类型标记 *******************/
    public static final int ERROR_SPLASH_AD_IMAGE = -2;

    public SplashPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... args) {
        // Any other apiType does nothing.
        switch (apiType) {
            case TYPE_SPLASH_AD_IMAGE:
                selectAdvertising(apiType, ERROR_SPLASH_AD_IMAGE);
                break;
            default:
                break;
        }
    }

    /**
     * 查询广告
     */
    private void selectAdvertising(int apiType, int errorType) {
        // Width comes from the display and height from the sw_px_677 dimension converted to
        // pixels, so the request carries this screen's size.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).selectAdvertising(DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_677)),
                new RxSubscriber<HttpResult<HomeBannerInfo>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered under apiType rather than added to mDisposables directly.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeBannerInfo> t) {
                        // Stored only when there is data and its cover image is non-empty.
                        // Otherwise the field keeps whatever it held before, and neither the view
                        // nor onError is called.
                        if (t.getData() != null && !TextUtils.isEmpty(t.getData().getCoverImg())) {
                            MyApplication.mAdImgInfo = t.getData();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeBannerInfo> t) {
                        // Reports 0 regardless of the response's own code, unlike the other
                        // presenters here.
                        return 0;
                    }
                }
        );
    }
}
