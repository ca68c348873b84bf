/*
 * Requests one page of hot products for a given juId and passes it to the view. getData returns
 * early on null args, accepts only type 1, and reads juId, page number and size from the first
 * three string arguments. getSaleList subscribes through RxManager and keeps the Disposable in
 * mDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.PromotionSaleBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class PromotionSalePresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int ERROR_SALE_LIST = -1;
  public static final int TYPE_SALE_LIST = 1;

  public PromotionSalePresenter(IAppStringContract.IView view) {
    super(view);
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
    // Null args mean no request and no callback to the view.
    if (args == null) {
      return;
    }
    if (type == TYPE_SALE_LIST) {
      // Positional order is juId, page number, size, matching the parameters of getJuHotProduct.
      getSaleList(
          StringUtil.getString(0, args),
          StringUtil.getString(1, args),
          StringUtil.getString(2, args));
    }
  }

  private void getSaleList(String juId, String pageNo, String size) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(OtherApiService.class)
                .getJuHotProduct(juId, pageNo, size),
            new RxDataSubscriber<PromotionSaleBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
              }

              @Override
              protected void _onNext(PromotionSaleBean bean) {
                // The bean is forwarded as success tagged 1 without any check; only _onError sends
                // -1.
                getView().getDataSuccess(bean, TYPE_SALE_LIST);
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_SALE_LIST);
              }
            });
  }
}
