/*
 * Requests the splash-screen advertisement sized to the device and caches it for the whole
 * application. getData sends only TYPE_SPLASH_AD_IMAGE to selectAdvertising, which subscribes to
 * OtherApiService through RxManager with the screen width and the pixel value of
 * R.dimen.sw_px_677. A result with a non-empty cover image is stored in MyApplication.mAdImgInfo
 * for other code to read. The view is told only of failures, through onError with the error code
 * passed in.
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
 * 功能：闪屏广告图片
 *
 */
public class AdImgPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_SPLASH_AD_IMAGE = 2;
    public static final int ERROR_SPLASH_AD_IMAGE = -2;

    /**
     * 根据不同的界面，返回不同的空视图
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public AdImgPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... params) {
        // Any other type falls through the switch, so no request is sent and the view gets no
        // callback.
        switch (type) {
            case TYPE_SPLASH_AD_IMAGE://闪屏广告图片
                selectAdvertising(type, ERROR_SPLASH_AD_IMAGE);
                break;
        }
    }


    private void selectAdvertising(int type, int error) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).selectAdvertising(DisplayUtil.getScreenWidth(), ResourceUtil.getPx(R.dimen.sw_px_677)), new RxSubscriber<HttpResult<HomeBannerInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Unlike the other presenters, this one registers the Disposable through
                // addDisposables together with the request type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<HomeBannerInfo> bean) {
                // A successful response never calls the view. A null payload or an empty cover
                // image leaves the earlier MyApplication.mAdImgInfo in place.
                if (bean.getData() != null) {
                    if (!TextUtils.isEmpty(bean.getData().getCoverImg()))
                        MyApplication.mAdImgInfo = bean.getData();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<HomeBannerInfo> homeProductBean) {
                // Returns a fixed 0 whatever the response holds.
                return 0;
            }
        });
    }

}
