/*
 * Loads one page of income and expense history from MineApiService.newRetailWalletHistory for an
 * IAppStringContract view. getData maps TYPE_GET_WALLET_LOG_LIST plus page and size strings to the
 * private request method. The request is subscribed through RxManager with an anonymous
 * RxSubscriber that stores its Disposable in mDisposables. Non-null data from a code-0 reply
 * reaches getDataSuccess. Any other reply reaches onError with ERROR_GET_WALLET_LOG_LIST, and no
 * toast is shown.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.IncomeExpensesBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 收支明细
 */
public class DepositIncomeExpensesDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * 获取钱包明细
     */
    public static final int TYPE_GET_WALLET_LOG_LIST = 1;
    /**
     * Negative of TYPE_GET_WALLET_LOG_LIST, given to onError when the history cannot be loaded.
     */
    public static final int ERROR_GET_WALLET_LOG_LIST = -1;


    public DepositIncomeExpensesDetailPresenter(IAppStringContract.IView mView) {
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
        // Only TYPE_GET_WALLET_LOG_LIST is served; params[0] is the page and params[1] the size.
        switch (apiType) {
            case TYPE_GET_WALLET_LOG_LIST:
                newRetailWalletHistory(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void newRetailWalletHistory(String page, String size) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .newRetailWalletHistory(page, size),
                new RxSubscriber<IncomeExpensesBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept in mDisposables alongside any other request this presenter starts.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(IncomeExpensesBean incomeExpensesBean) {
                        // Data is checked before the code, but both must hold; a bad reply calls
                        // onError directly instead of going through _onError, with the same result
                        // of onError(-1) and no message shown.
                        if (incomeExpensesBean.getData() != null && incomeExpensesBean.getCode() == 0) {
                            getView().getDataSuccess(incomeExpensesBean.getData(), TYPE_GET_WALLET_LOG_LIST);
                        } else {
                            getView().onError(ERROR_GET_WALLET_LOG_LIST);
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Reports the same ERROR_GET_WALLET_LOG_LIST that _onNext uses for a bad
                        // reply, so the view gets one error code for both paths.
                        getView().onError(ERROR_GET_WALLET_LOG_LIST);
                    }

                    @Override
                    protected int _onResultCode(IncomeExpensesBean alBaseBean) {
                        // Returns the reply's code for RxSubscriber's own handling.
                        return alBaseBean.getCode();
                    }
                });
    }
}
