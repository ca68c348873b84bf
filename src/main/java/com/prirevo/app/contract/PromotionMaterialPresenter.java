/*
 * Requests one page of promotion materials for a class and passes it to the view. getData accepts
 * only type 1 and reads page number, size and class id from the first three string arguments.
 * getMaterials subscribes through RxManager and keeps the Disposable in mDisposables. It reports a
 * non-null bean as success tagged 1, or error -1 otherwise.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.PromotionMaterialBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class PromotionMaterialPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int ERROR_GET_MATERIALS_LIST = -1;
  public static final int TYPE_GET_MATERIALS_LIST = 1;

  public PromotionMaterialPresenter(IAppStringContract.IView view) {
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
    if (type == TYPE_GET_MATERIALS_LIST) {
      // Arguments are read by position, so callers must order them page number, size, class id to
      // match getMaterials and the service call.
      getMaterials(
          StringUtil.getString(0, args),
          StringUtil.getString(1, args),
          StringUtil.getString(2, args));
    }
  }

  private void getMaterials(String pageNo, String size, String classId) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(OtherApiService.class)
                .getMaterials(pageNo, size, classId),
            new RxDataSubscriber<PromotionMaterialBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
              }

              @Override
              protected void _onNext(PromotionMaterialBean bean) {
                // Only a null bean counts as failure; its contents are not inspected, so a bean
                // holding no items still arrives as success.
                if (bean != null) {
                  getView().getDataSuccess(bean, TYPE_GET_MATERIALS_LIST);
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_GET_MATERIALS_LIST);
              }
            });
  }
}
