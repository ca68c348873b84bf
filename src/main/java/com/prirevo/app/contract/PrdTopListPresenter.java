/*
 * Serves two requests for a second-level category page: its top list and its top banner. getData
 * routes type 3 to getPrdTopList with the first two string arguments, and type 4 to
 * getSelfPrdCategoryBanner with none. Each passes its own type and the negated error code. Both
 * subscribe through RxManager and register the Disposable with addDisposables under that type.
 * Each reports a non-empty list to the view tagged with the type, or the error code otherwise. The
 * list call receives a wrapped HttpResult and checks its code; the banner call receives the list
 * itself.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.PrdListTopBannerBean;
import com.prirevo.app.bean.PrdTopListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PrdTopListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  // 二级页面top列表
  public static final int TYPE_PRD_TOP_LIST = 3;
  public static final int ERROR_PRD_TOP_LIST = -3;
  // 二级页面top banner
  public static final int TYPE_PRD_TOP_BANNER = 4;
  public static final int ERROR_PRD_TOP_BANNER = -4;

  public PrdTopListPresenter(IAppStringContract.IView view) {
    super(view);
  }

  @Override
  public void getData(int type, String... args) {
    if (type == TYPE_PRD_TOP_LIST) {
      // Argument 0 is the category id and argument 1 is gaze, in the order getPrdTopList sends
      // them to the service.
      getPrdTopList(
          type, ERROR_PRD_TOP_LIST, StringUtil.getString(0, args), StringUtil.getString(1, args));
    } else if (type == TYPE_PRD_TOP_BANNER) {
      // No arguments are read for the banner; the category value is fixed inside
      // getSelfPrdCategoryBanner.
      getSelfPrdCategoryBanner(type, ERROR_PRD_TOP_BANNER);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected IAppStringContract.IView getEmptyView() {
    return IAppStringContract.emptyView;
  }

  /** 获取二级页面顶部类目 */
  private void getPrdTopList(final int apiType, final int errorType, String cateId, String gaze) {
    RxManager.getInstance()
        .doSubscribe(
            ApiService.getInstance()
                .initService(AlApiService.class)
                .getPrdTopList(cateId, gaze),
            new RxSubscriber<HttpResult<List<PrdTopListBean>>>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(HttpResult<List<PrdTopListBean>> bean) {
                // Both tests must pass. An empty list with code 0, or data with a non-zero code,
                // goes to _onError and the view gets -3.
                if (ListUtil.isNotEmpty(bean.getData()) && bean.getCode() == 0) {
                  getView().getDataSuccess(bean.getData(), apiType);
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(errorType);
              }

              @Override
              protected int _onResultCode(HttpResult<List<PrdTopListBean>> bean) {
                // Gives RxSubscriber the reply's code, the same one tested in _onNext.
                return bean.getCode();
              }
            });
  }

  /** 具体类目的banner获取 */
  private void getSelfPrdCategoryBanner(final int apiType, final int errorType) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(AlApiService.class)
                .getSelfPrdCategoryBanner("5"),
            new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(List<PrdListTopBannerBean> bean) {
                // No code is checked here because the subscriber receives the list itself; an
                // empty list still reports error -4.
                if (ListUtil.isNotEmpty(bean)) {
                  getView().getDataSuccess(bean, apiType);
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
