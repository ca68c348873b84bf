/*
 * Requests a page of coupons filtered by a used status and hands the coupon data to the view.
 * getData only checks that the ApiParams holder is non-null before calling getCouponList. The type
 * argument is not switched on, so any value starts the same request; the type is only echoed back
 * to the view and used as the disposable key. A response with code 0 and non-null data reaches
 * getDataSuccess, and anything else calls onError with ERROR_GET_COUPON_LIST.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.ProductCouponBean;
import com.prirevo.app.contract.ICouponListContract;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class CouponListPresenter extends BaseMvpPresenter<ICouponListContract.IView> implements ICouponListContract.IPresenter {


    public static final int TYPE_GET_COUPON_LIST = 1;
    public static final int ERROR_GET_COUPON_LIST = -1;


    public CouponListPresenter(ICouponListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ICouponListContract.IView getEmptyView() {
        return ICouponListContract.emptyView;
    }


    @Override
    public void getData(int type, ApiParams params) {
        if (params != null) {
            getCouponList(type, ERROR_GET_COUPON_LIST, params);
        } else {
            // A null holder only logs a warning; no request is made and the view gets no callback.
            LogUtils.w("HttpRequest", "...请求参数为空");
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList(int type, int error_type, ApiParams params) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).getCouponList(params.usedStatus, params.pageNo, params.pageSize),
                new RxSubscriber<ProductCouponBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter base class, keyed by the
                        // request type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(ProductCouponBean t) {
                        // Success needs both a zero code and non-null data, so a zero code with
                        // null data is treated as an error.
                        if (t.getData() != null && t.getCode() == 0) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error_type);
                    }

                    @Override
                    protected int _onResultCode(ProductCouponBean t) {
                        // Passes the server code through as the result code.
                        return t.getCode();
                    }
                });
    }

    /**
     * Holds the query fields that are passed unchanged to the coupon list call, in the order
     * usedStatus, pageNo, pageSize.
     */
    public static class ApiParams {
        public String usedStatus;
        public long pageNo; //当前页
        public long pageSize; //查询记录数

        public ApiParams(String usedStatus, long pageNo, long pageSize) {
            this.usedStatus = usedStatus;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }
}
