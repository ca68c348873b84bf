/*
 * Loads the one-yuan purchase product list from OtherApiService.getMoreOneProduct. The unwrapped
 * OneYuanBuyBean goes to the view under TYPE_ONE_YUAN_BUY_LIST, or ERROR_ONE_YUAN_BUY_LIST is
 * reported.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.OneYuanBuyBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class OneYuanBuyPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
  public static final int TYPE_ONE_YUAN_BUY_LIST = 3;
  public static final int ERROR_ONE_YUAN_BUY_LIST = -3;

  public OneYuanBuyPresenter(IAppStringContract.IView view) {
    super(view);
  }

  /**
   * The type is not checked, so every call to getData starts this same request.
   */
  @Override public void getData(int type, String... params) {
    getOneYuanBuyList(StringUtil.getString(0, params), StringUtil.getString(1, params));
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected IAppStringContract.IView getEmptyView() {
    return IAppStringContract.emptyView;
  }

  private void getOneYuanBuyList(String type, String category) {
    RxManager.getInstance()
            .doSubscribeData(ApiService.getInstance()
                    .initService(OtherApiService.class)
                    .getMoreOneProduct(),new RxDataSubscriber<OneYuanBuyBean>(true) {
                      @Override public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                      }

                      // There is no content check: whatever bean the data subscriber delivers goes
                      // straight to the view.
                      @Override protected void _onNext(OneYuanBuyBean bean) {
                        getView().getDataSuccess(bean, TYPE_ONE_YUAN_BUY_LIST);
                      }

                      // Only the base toast behaviour runs; nothing extra is shown.
                      @Override public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                      }

                      @Override protected void _onError() {
                        getView().onError(ERROR_ONE_YUAN_BUY_LIST);
                      }
                    });
  }
}
