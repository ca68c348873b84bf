/*
 * Loads the top banner images for one category as a list of strings. getData accepts only type 2
 * and reads the category id from the first argument. getBanner subscribes through RxManager and
 * registers the Disposable with addDisposables under the request type. It then turns the
 * category's comma-separated banner field into a list. A non-empty list reaches the view as
 * success tagged 2; anything else reports error -2.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.PrdTopBannerBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrdTopBannerPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int TYPE_PRD_TOP_BANNER = 2;
  public static final int ERROR_PRD_TOP_BANNER = -2;

  public PrdTopBannerPresenter(IAppStringContract.IView view) {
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
    if (type == TYPE_PRD_TOP_BANNER) {
      // apiType and errorType are passed in rather than read from constants inside the subscriber,
      // so its callbacks are tagged 2 and -2.
      getBanner(type, ERROR_PRD_TOP_BANNER, StringUtil.getString(0, args));
    }
  }

  private void getBanner(final int apiType, final int errorType, String categoryId) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(AlApiService.class)
                .getMainCategoryInfoByCategoryId(categoryId),
            new RxDataSubscriber<PrdTopBannerBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(PrdTopBannerBean bean) {
                // Starts empty so that a null bean or a blank banner field falls through to the
                // error branch below.
                List<String> list = new ArrayList<>();
                if (bean != null && !TextUtils.isEmpty(bean.getCategoriesBanner())) {
                  // A value such as "a,b" is split on commas by ListUtil.doSplit and turned into a
                  // List by ListUtil.getList.
                  String[] temp = ListUtil.doSplit(bean.getCategoriesBanner(), ",");
                  list = ListUtil.getList(temp);
                }
                if (ListUtil.isNotEmpty(list)) {
                  getView().getDataSuccess(list, apiType);
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(errorType);
              }
            });
  }
}
