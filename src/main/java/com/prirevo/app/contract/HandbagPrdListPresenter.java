/*
 * Requests the handbag product list for a category within a price range and passes the result to
 * the view. getData accepts only type 3; it reads the category code and the lower and upper prices
 * from args. getHandbagPrdList parses the prices to long before calling searchSelfPrdByCategory.
 * The subscription is registered with the base presenter under the type, and the view gets the
 * SearchSelfPrdModel with type 3 or onError with -3.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class HandbagPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The constants are 3 and -3 rather than 1 and -1, and only they are handled; any other type
     * is ignored.
     */
    public static final int TYPE_HANDBAG_PRD_LIST = 3;
    public static final int ERROR_HANDBAG_PRD_LIST = -3;
    public HandbagPrdListPresenter(IAppStringContract.IView baseMvpView) {
        super(baseMvpView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... args) {
        switch (type) {
            // args are read in order as category code, lower price and top price.
            case TYPE_HANDBAG_PRD_LIST:
                //手提包商品列表
                getHandbagPrdList(type,ERROR_HANDBAG_PRD_LIST,
                        StringUtil.getString(0, args),
                        StringUtil.getString(1, args),
                        StringUtil.getString(2, args) );
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * The prices arrive as strings and are converted by ParseUtil.parseLong inside the call, so
     * how each bound is converted is up to ParseUtil; for example "100" and "500" are sent as 100L
     * and 500L.
     */
    private void getHandbagPrdList(final int type,final  int errType,
                                   String code, String lowerPrice, String topPrice) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).searchSelfPrdByCategory(code,
                ParseUtil.parseLong(lowerPrice), ParseUtil.parseLong(topPrice)),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int  _onResultCode(HttpResult<SearchSelfPrdModel> prdListObjBasePage){
                        return prdListObjBasePage.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> prdListObjBasePage) {
                        // Both a present body and code 0 are required; for example, code 0 with
                        // null data still goes to _onError and reports errType.
                        if (prdListObjBasePage.getData() != null&&prdListObjBasePage.getCode()==0) {
                            getView().getDataSuccess(prdListObjBasePage.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }
                });
    }
}
