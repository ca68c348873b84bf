/*
 * Pages through a product list for a material category. getData does not switch on apiType; it
 * always issues the request, forwards apiType as the success tag and uses ERROR_TAO_BAO_PRD_LIST
 * for failures. The caller fills an ApiParams with category, page number and page size. The
 * presenter only reads these values and hands the returned bean back to the view.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.TaoBaoIndexPrdListBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

/**
 * 淘宝优选商品
 */
public class TaoBaoPrdListPresenter extends BaseMvpPresenter<ITaoBaoPrdListContract.IView> implements ITaoBaoPrdListContract.IPresenter {
    public static final int TYPE_TAO_BAO_PRD_LIST = 3;
    public static final int ERROR_TAO_BAO_PRD_LIST = -3;

    public TaoBaoPrdListPresenter(ITaoBaoPrdListContract.IView mView) {
        super(mView);
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // apiType is passed through, so the view receives whatever tag it supplied. params must
        // not be null, since its fields are read directly.
        getTbOmnibusMaterial(apiType, ERROR_TAO_BAO_PRD_LIST, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ITaoBaoPrdListContract.IView getEmptyView() {
        return ITaoBaoPrdListContract.emptyView;
    }

    /**
     * 查询淘宝商品列表
     */
    private void getTbOmnibusMaterial(int apiType, int errorType, ApiParams params) {
        // Sends materialId, pageNo and pageSize in that order.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getTbOmnibusMaterial(params.materialId, params.pageNo, params.pageSize),
                new RxSubscriber<TaoBaoIndexPrdListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(TaoBaoIndexPrdListBean t) {
                        // Only code 0 with non-null data counts as success; anything else becomes
                        // errorType.
                        if (t.getCode() == 0 && t.getData() != null) getView().getDataSuccess(t.getData(), apiType);
                        else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoIndexPrdListBean t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * Request settings owned by the caller; the defaults ask for page 1 with 10 items.
     */
    public static class ApiParams {
        public boolean isLoadMore;//是否是上拉加载
        /**
         * Page numbering starts at 1 by default.
         */
        public long pageNo = 1;
        public long pageSize = 10;
        public String materialId = "";//筛选类别id，0为全部分类
    }
}
