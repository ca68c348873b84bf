/*
 * Fetches one page of a product's comments and reports the outcome to the view. The caller passes
 * a request type and an ApiParams, and getData routes type 2 to getSelfPrdCommentList. That method
 * subscribes through RxManager and keeps the Disposable in mDisposables. The reply comes back on
 * the subscriber, which forwards the data tagged TYPE_SELF_PRD_COMMENT_LIST or reports
 * ERROR_SELF_PRD_COMMENT_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.CommentListBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for one product's comment list. The view gets success only for code 0 with non-null
 * data; other replies are reported as an error.
 */
public class PrdEvaluateListPresenter extends BaseMvpPresenter<IPrdEvaluateListContract.IView>
    implements IPrdEvaluateListContract.IPresenter {
  /** 查询商品的所有评价 */
  public static final int TYPE_SELF_PRD_COMMENT_LIST = 2;

  /**
   * Error code paired with TYPE_SELF_PRD_COMMENT_LIST: the type 2 negated to -2, so the view can
   * tell which request failed.
   */
  public static final int ERROR_SELF_PRD_COMMENT_LIST = -2;

  public PrdEvaluateListPresenter(IPrdEvaluateListContract.IView view) {
    super(view);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected IPrdEvaluateListContract.IView getEmptyView() {
    return IPrdEvaluateListContract.emptyView;
  }

  @Override
  public void getData(int type, ApiParams params) {
    // A null params sends no request, and the view hears nothing back, neither success nor error.
    if (params == null) {
      return;
    }
    // Any type other than 2 is ignored without a callback.
    if (type == TYPE_SELF_PRD_COMMENT_LIST) {
      getSelfPrdCommentList(params);
    }
  }

  private void getSelfPrdCommentList(ApiParams params) {
    RxManager.getInstance()
        .doSubscribe(
            ApiService.getInstance()
                .initService(GoodsApiService.class)
                .getSelfPrdCommentList(params.productId, params.pageNo, params.pageSize),
            new RxSubscriber<CommentListBean>(true) {
              @Override
              public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The subscription goes into the presenter's shared mDisposables, not into
                // addDisposables keyed by type as some other presenters here do.
                mDisposables.add(disposable);
              }

              @Override
              protected void _onNext(CommentListBean bean) {
                // As in the other presenters here, a non-zero code or missing data calls
                // _onError, so the view is told the request failed.
                if (bean.getCode() == 0 && bean.getData() != null) {
                  getView().getDataSuccess(bean.getData(), TYPE_SELF_PRD_COMMENT_LIST);
                } else {
                  _onError();
                }
              }

              @Override
              protected void _onError() {
                getView().onError(ERROR_SELF_PRD_COMMENT_LIST);
              }

              @Override
              protected int _onResultCode(CommentListBean bean) {
                // Hands the reply's own code to RxSubscriber, the same code that _onNext tests.
                return bean.getCode();
              }
            });
  }

  public static class ApiParams {
    public String productId;
    /**
     * These go to the service in the order productId, pageNo, pageSize; the page values are longs,
     * not strings as in the other presenters.
     */
    public long pageNo, pageSize;

    public ApiParams(String productId, long pageNo, long pageSize) {
      this.productId = productId;
      this.pageNo = pageNo;
      this.pageSize = pageSize;
    }
  }
}
