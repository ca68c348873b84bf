/*
 * Lists the products of one channel for the shopkeeper gift-bag screen, one page per call. getData
 * always issues the same request whatever apiType is, taking channel id, page number and page size
 * from args positions 0, 1 and 2. The response arrives through an RxSubscriber callback. That
 * callback hands the model to the view tagged TYPE_ZONE_PRD_LIST, or reports ERROR_ZONE_PRD_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 店主赠送礼包商品列表
 */
public class ShopkeeperGiftBagPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Tag sent with a successful result so the view can tell this response apart.
     * ERROR_ZONE_PRD_LIST is its failure counterpart.
     */
    public static final int TYPE_ZONE_PRD_LIST = 3;
    public static final int ERROR_ZONE_PRD_LIST = -3;

    public ShopkeeperGiftBagPrdListPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void getData(int apiType, String... args) {
        // apiType is ignored, so a call with any type fetches the product list.
        getSelfPrdList(StringUtil.getString(0,args),StringUtil.getString(1,args),StringUtil.getString(2,args));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 查询自选分区商品列表--赠送礼包用
     */
    private void getSelfPrdList(String channelId, String pageNum, String pageSize) {
        // Sort order and sort field are fixed here, so every page comes back sorted the same way.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getSelfPrdList(channelId,pageNum,pageSize,"desc","combine",""),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in the inherited disposable collection.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> t) {
                        // A missing payload or any non-zero code goes down the same path as a
                        // transport failure, so the view sees a single error tag either way.
                        if (t.getData() == null || t.getCode() != 0) {
                            _onError();
                            return;
                        }
                        getView().getDataSuccess(t.getData(),TYPE_ZONE_PRD_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_ZONE_PRD_LIST);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> t) {
                        return t.getCode();
                    }
                });
    }
}
