/*
 * Loads the group-buy product list. getData starts the same request whatever apiType is, reading
 * the order number, product id and activity record code from positional string arguments. The
 * caller's apiType becomes the success code and also tags the subscription, while every failure
 * reports ERROR_GROUP_DB_PRD_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class GroupDbPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_GROUP_DB_PRD_LIST = 1;

    public static final int ERROR_GROUP_DB_PRD_LIST = -1;

    public GroupDbPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }
    @Override
    public void getData(int apiType, String... args) {
        // args goes straight to StringUtil.getString with no null check here, and apiType is not
        // checked either. For example, getData(7, ...) reports success with code 7.
        getGroupDbPrdList(apiType,ERROR_GROUP_DB_PRD_LIST,
                StringUtil.getString(0,args),
                StringUtil.getString(1,args),
                StringUtil.getString(2,args));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the base presenter the contract's shared emptyView in place of a real view.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取拼团商品
     */
    private void getGroupDbPrdList(final int apiType, final int errorType, String orderNo, String productId, String activityRecordCode) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.getGroupDbPrdList(orderNo, productId, activityRecordCode), new RxSubscriber<HttpResult<GroupPrdBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription through the base class's addDisposables, tagged with
                // apiType, rather than adding it to mDisposables directly.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<GroupPrdBean> groupPrdBeanHttpResult) {
                // Success needs non-null data and code 0, and only the GroupPrdBean is passed on,
                // under the caller's apiType. Anything else goes through _onError.
                if (groupPrdBeanHttpResult.getData() != null && groupPrdBeanHttpResult.getCode() == 0) {
                    getView().getDataSuccess(groupPrdBeanHttpResult.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<GroupPrdBean> result) {
                // Passes the response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }
}
