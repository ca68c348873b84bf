/*
 * Loads the user's return and refund list. getData sends the page and page size to
 * refundOrderList, which subscribes to MineApiService.refundOrderList through RxManager and adds
 * the subscription to mDisposables. A response counts as success only with code 0 and non-null
 * data, and only that data reaches the view with the request type. Any other response, or a failed
 * request, reports ERROR_GET_REFUND_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.MyRefundBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class MyRefundPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取我的退货列表
     */
    public static final int TYPE_GET_REFUND_LIST = 1,ERROR_GET_REFUND_LIST = -1;

    public MyRefundPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any type other than TYPE_GET_REFUND_LIST starts no request.
        switch (apiType) {
            case TYPE_GET_REFUND_LIST:
                // Position 0 is the page and position 1 is the page size.
                refundOrderList(apiType,ERROR_GET_REFUND_LIST,StringUtil.getString(0,params),StringUtil.getString(1,params));
                break;
        }
    }

    private void refundOrderList(final int apiType, final int errorType, String pageNo, String pageSize){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).refundOrderList(pageNo, pageSize), new RxSubscriber<MyRefundBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added straight to mDisposables rather than through addDisposables, so apiType is
                // not passed along with the subscription.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(MyRefundBean myRefundBean) {
                if(myRefundBean.getCode() == 0 && myRefundBean.getData()!=null){
                    getView().getDataSuccess(myRefundBean.getData(),apiType);
                }else{
                    // Routing a rejected or empty response into _onError means the view gets the
                    // same -1 for it as for a failed request.
                    this._onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(MyRefundBean myRefundBean) {
                // Supplies the response code to the base subscriber.
                return myRefundBean.getCode();
            }
        });
    }
}
