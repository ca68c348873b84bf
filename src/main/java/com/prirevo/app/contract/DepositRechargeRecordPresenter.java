/*
 * Loads recharge records from AlApiService.newRetailWalletRecharge for an IAppStringContract view.
 * getData takes TYPE_RECHARGE_RECORD and three string params and starts the request. The request
 * is subscribed through RxManager with an anonymous RxSubscriber whose Disposable goes into
 * mDisposables. A code-0 reply with data passes that data to getDataSuccess. Any other reply first
 * shows the server's msg as a toast, then calls onError with ERROR_RECHARGE_RECORD through
 * _onError.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 充值记录
 */
public class DepositRechargeRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * 充值记录
     */
    public static final int TYPE_RECHARGE_RECORD = 1;
    /**
     * Negated TYPE_RECHARGE_RECORD, so a failed record request reaches the view as -1.
     */
    public static final int ERROR_RECHARGE_RECORD = -1;


    public DepositRechargeRecordPresenter(IAppStringContract.IView mView) {
        super(mView);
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
        // Reads three params in order, page, size and sub, and passes them unchanged to the API
        // call; other apiType values send nothing.
        switch (apiType) {
            case TYPE_RECHARGE_RECORD:
                newRetailWalletRecharge(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
        }
    }

    private void newRetailWalletRecharge(String page, String size, String sub) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .newRetailWalletRecharge(page, size, sub),
                new RxSubscriber<RechargeRecordBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to the presenter's shared mDisposables without a request-type key.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(RechargeRecordBean rechargeRecordBean) {
                        // For example, code 0 with null data toasts the reply's msg and then gives
                        // onError(-1), the same as a non-zero code.
                        if (rechargeRecordBean.getCode() == 0 && rechargeRecordBean.getData() != null) {
                            getView().getDataSuccess(rechargeRecordBean.getData(), TYPE_RECHARGE_RECORD);
                        } else {
                            ToastUtils.getInstance().show(rechargeRecordBean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Used both for bad replies from _onNext and for any failure RxSubscriber
                        // itself routes here.
                        getView().onError(ERROR_RECHARGE_RECORD);
                    }

                    @Override
                    protected int _onResultCode(RechargeRecordBean alBaseBean) {
                        // Supplies the reply's code to RxSubscriber for its own result handling.
                        return alBaseBean.getCode();
                    }
                });
    }
}
