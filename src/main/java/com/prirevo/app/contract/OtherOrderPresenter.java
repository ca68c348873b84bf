/*
 * Loads a page of order list data for a view and reports the outcome through the shared
 * string-contract view. getData maps a request type to a private loader, which builds the call
 * from OrderApiService and subscribes through the RxManager singleton. The anonymous RxSubscriber
 * registers its subscription with the base presenter under the request type. It then forwards
 * either the parsed bean or the error code to getView().
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.OtherOrderBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class OtherOrderPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    public OtherOrderPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * The request type is echoed back as the second argument of getDataSuccess, and its negative
     * counterpart goes to onError, so a view can tell which call finished.
     */
    public static final int TYPE_GET_OTHER_ORDER_LIST = 1;
    public static final int ERROR_GET_OTHER_ORDER_LIST = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_GET_OTHER_ORDER_LIST:
                // Positional params are member name, order state and page, in that order; a type
                // other than TYPE_GET_OTHER_ORDER_LIST falls through the switch and sends no
                // request.
                getOtherOrderList(type, ERROR_GET_OTHER_ORDER_LIST, StringUtil.getString(0, params),StringUtil.getString(1, params),StringUtil.getString(2, params));
                break;
        }
    }

    private void getOtherOrderList(int apiType, int apiErrorType, String member_name, String order_state, String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).
                getOtherOrderList(member_name, order_state, page), new RxSubscriber<OtherOrderBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(OtherOrderBean otherOrderBean) {
                // The whole bean goes to the view without its code or data being checked in this
                // method, so the view must inspect the result itself.
                getView().getDataSuccess(otherOrderBean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(apiErrorType);
            }

            @Override
            protected int _onResultCode(OtherOrderBean result) {
                // Supplies the response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }
}
