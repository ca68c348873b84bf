/*
 * Presenter that fetches two kinds of brand data for an IAppStringContract view and reports each
 * result under the request type that asked for it. getData routes a type code to one of two
 * private loaders. Each loader builds an anonymous subscriber and hands it, with a service
 * observable, to RxManager. A non-empty list goes to getView().getDataSuccess(list, type);
 * anything else goes to getView().onError with the paired negative code. Each subscription's
 * Disposable is registered with the presenter by type as it starts.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.model.WalkBrandBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WalkBrandPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

  /**
   * 品牌介绍
   */
  public static final int TYPE_WALK_BRAND = 1;
  /**
   * Error codes are their request codes negated, so the view can tell which request failed: brand
   * introduction (1) fails as -1.
   */
  public static final int ERROR_WALK_BRAND = -1;
  /**
   * 品牌banner图
   */
  public static final int TYPE_WALK_BRAND_BANNER = 2;
  public static final int ERROR_WALK_BRAND_BANNER = -2;

  public WalkBrandPresenter(IAppStringContract.IView walkBrandContract) {
    super(walkBrandContract);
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
  public void getData(int type, String... args) {
    // Unknown type values fall through the switch and start no request, so the view gets neither a
    // success nor an error callback for them.
    switch (type) {
      case TYPE_WALK_BRAND:
        getBrandIntroduction(type, ERROR_WALK_BRAND);
        break;
      case TYPE_WALK_BRAND_BANNER:
        getSelfPrdCategoryBanner(type, ERROR_WALK_BRAND_BANNER);
        break;
    }
  }

  private void getBrandIntroduction(final int type, final int errorType) {
    RxSubscriber<HttpResult<List<WalkBrandBean>>> subscriber = new RxSubscriber<HttpResult<List<WalkBrandBean>>>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Besides being registered by type, this subscription is also added to the inherited
        // mDisposables collection.
        mDisposables.add(d);
        addDisposables(d, type);
      }

      @Override
      protected void _onNext(HttpResult<List<WalkBrandBean>> result) {
        // Success needs both a server code of 0 and a non-empty list; a code 0 with an empty list
        // is reported as error -1 through _onError.
        if (result.getCode() == 0 && ListUtil.isNotEmpty(result.getData())) {
          getView().getDataSuccess(result.getData(), type);
        } else {
          _onError();
        }
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }

      @Override
      protected int _onResultCode(HttpResult<List<WalkBrandBean>> result) {
        // Returns a fixed 0 rather than the result's code; the real code is still tested in
        // _onNext.
        return 0;
      }
    };
    RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getBrandIntroduction(), subscriber);
  }

  /**
   * 自有品牌
   */
  private void getSelfPrdCategoryBanner(final int type, final int errorType) {
    RxDataSubscriber<List<PrdListTopBannerBean>> subscriber = new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
      @Override
      public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        addDisposables(d, type);
      }

      @Override
      protected void _onNext(List<PrdListTopBannerBean> bean) {
        // This subscriber receives the bare list rather than an HttpResult, so only emptiness is
        // checked; an empty list is reported as error -2.
        if (ListUtil.isNotEmpty(bean)) {
          getView().getDataSuccess(bean, type);
        } else {
          _onError();
        }
      }

      @Override
      protected void _onError() {
        getView().onError(errorType);
      }
    };
    // Paired with doSubscribeData rather than doSubscribe, matching the RxDataSubscriber used
    // above; the call's argument is fixed at "8".
    RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getSelfPrdCategoryBanner("8"), subscriber);
  }
}
