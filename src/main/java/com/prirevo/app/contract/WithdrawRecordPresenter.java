/*
 * Fetches one page of withdrawal records for a time range and delivers the data to an
 * IAppStringContract view. getData with TYPE_WALLETS_ORDER (1) reads four positional string
 * params: start time, end time, page number and page size. Success needs a zero code and non-null
 * data, and any other outcome is reported as ERROR_WALLETS_ORDER (-1). Error messages that reach
 * showErrorToast are also shown to the user through ToastUtils.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.WithdrawRecordBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class WithdrawRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_WALLETS_ORDER = -1;
    public static final int TYPE_WALLETS_ORDER = 1;

    public WithdrawRecordPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_WALLETS_ORDER:
                // The order of params matters. For example, getData(1, start, end, "1", "20")
                // requests page 1 with 20 records between start and end.
                walletsOrder(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
        }
    }

    /**
     * 提现记录
     */
    private void walletsOrder(String startTime, String endTime, String pageNumber, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).walletsOrder(startTime, endTime, pageNumber,
                pageSize), new RxSubscriber<WithdrawRecordBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(WithdrawRecordBean bean) {
                // A zero code with null data still goes to _onError, so the view only ever
                // receives a non-null data object.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    // The fixed constant is echoed back here. It equals the only apiType that
                    // reaches walletsOrder.
                    getView().getDataSuccess(bean.getData(), TYPE_WALLETS_ORDER);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_WALLETS_ORDER);
            }

            @Override
            protected int _onResultCode(WithdrawRecordBean data) {
                return data.getCode();
            }


        });
    }

}
