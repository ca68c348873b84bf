/*
 * Serves two requests for the promotion page: sec-kill items for a class and the product tabs.
 * getData routes type 1 to getPromotionSecKill with the class id from the first argument, and type
 * 5 to getPromotionPrdTab with no arguments. Each passes its type and negated error code (-1 or
 * -5). Both subscribe through RxManager and register the Disposable with addDisposables under that
 * type. Each reports a non-empty list as success tagged with the type, or the error code
 * otherwise.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.PromotionPrdTabBean;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PromotionPresenter2 extends BaseMvpPresenter<IAppStringContract.IView>
    implements IAppStringContract.IPresenter {
  public static final int ERROR_SEC_KILL = -1;
  public static final int TYPE_SEC_KILL = 1;
  public static final int ERROR_PROMOTION_PRD_TAB = -5;
  public static final int TYPE_PROMOTION_PRD_TAB = 5;

  public PromotionPresenter2(IAppStringContract.IView view) {
    super(view);
  }

  @Override
  public void getData(int type, String... args) {
    // Types other than 1 and 5 are ignored and produce no callback.
    if (type == TYPE_SEC_KILL) {
      getPromotionSecKill(type, ERROR_SEC_KILL, StringUtil.getString(0, args));
    } else if (type == TYPE_PROMOTION_PRD_TAB) {
      getPromotionPrdTab(type, ERROR_PROMOTION_PRD_TAB);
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

  private void getPromotionSecKill(final int apiType, final int errorType, String classifyId) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance()
                .initService(OtherApiService.class)
                .getPromotionSecKill(classifyId, "1"),
            new RxDataSubscriber<List<PromotionSecKillBean>>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(List<PromotionSecKillBean> list) {
                // The subscriber receives the list itself, so emptiness is the only check; an
                // empty list reports -1.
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

  /** 获取促销页的prd数据 */
  private void getPromotionPrdTab(final int apiType, final int errorType) {
    RxManager.getInstance()
        .doSubscribeData(
            ApiService.getInstance().initService(OtherApiService.class).getPromotionPrdTab(),
            new RxDataSubscriber<List<PromotionPrdTabBean>>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
              }

              @Override
              protected void _onNext(List<PromotionPrdTabBean> list) {
                // Same rule as the sec-kill list: an empty tab list reports -5 instead of success.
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
