/*
 * Requests one page of a sale activity list and passes it to the view. getData returns early on
 * null args, accepts only type 1, and reads page number and size as strings from the first two
 * arguments. getJdActivity subscribes through RxManager and keeps the Disposable in mDisposables.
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

public class PromotionJdSalePresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int ERROR_SALE_LIST = -1;
  public static final int TYPE_SALE_LIST = 1;

  public PromotionJdSalePresenter(IAppStringContract.IView view) {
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
    if (args == null) {
      // With null args no request is made and the view gets no callback.
      return;
    }
    if (type == TYPE_SALE_LIST) {
      getJdActivity(StringUtil.getString(0, args), StringUtil.getString(1, args));
    }
  }

  private void getJdActivity(String pageNo, String size) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(OtherApiService.class)
                .getJdActivity(pageNo, size),
            new RxDataSubscriber<PromotionSaleBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Kept in the presenter's shared mDisposables rather than registered per type.
                mDisposables.add(disposable);
              }

              @Override
              protected void _onNext(PromotionSaleBean bean) {
                // Whatever bean the subscriber receives is forwarded as success tagged 1, with no
                // content check; the view sees -1 only through _onError.
                getView().getDataSuccess(bean, TYPE_SALE_LIST);
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_SALE_LIST);
              }
            });
  }
}
