/*
 * Fetches handbag data for a view in two ways, chosen by the type passed to getData: a
 * wallet-history list for a date range, or the handbag info. Both paths end at the view, through
 * getDataSuccess with the request type on success or onError with a negative error code on
 * failure. The history request runs through RxManager and an RxSubscriber whose subscription is
 * registered with the base presenter under its type. The info request is handed to
 * GetNewBagInfoApi with this presenter passed along.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.HandbagDetailListBean;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class HandbagDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types accepted by getData, each paired with the negative error code below that the
     * view receives when that request fails: 1 with -1, 2 with -2.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_HANDBAG_INFO = 2;

    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_HANDBAG_INFO = -2;

    public HandbagDetailPresenter(IAppStringContract.IView baseMvpView) {
        super(baseMvpView);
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
    public void getData(int type, String... args) {
        // Any type other than the two constants falls through the switch, so nothing is requested
        // and the view gets no callback.
        switch (type) {
            // args[0] and args[1] are read as the start and end dates, in that order, and passed
            // unchanged to the history query.
            case TYPE_DETAIL_LIST:
                //获取手提包明细列表
                queryNewBagWalletHistory(type, ERROR_DETAIL_LIST, StringUtil.getString(0, args), StringUtil.getString(1, args));
                break;
            case TYPE_HANDBAG_INFO:
                //获取手提包信息
                GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                    @Override
                    public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
                        // The callback answers with the caller's type (2 here) so the view can
                        // tell which request produced the bean.
                        getView().getDataSuccess(handbagInfoBean, type);
                    }

                    @Override
                    public void handbagApiError() {
                        getView().onError(ERROR_HANDBAG_INFO);
                    }
                });
                break;
        }
    }

    /**
    * 手提包余额明细
    * */
    private void queryNewBagWalletHistory(final int type, final int errorType, String startDate, String endDate) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).
                        queryNewBagWalletHistory(startDate,endDate),
                new RxSubscriber<HttpResult<HandbagDetailListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Done right after super.onSubscribe, so the subscription is registered
                        // with the base presenter as soon as the request starts, before any result
                        // arrives.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<HandbagDetailListBean> tHttpResult) {
                        // A result counts only when the server code is 0 and data is present; code
                        // 0 with null data, or any non-zero code, is reported as ERROR_DETAIL_LIST
                        // (-1) through _onError.
                        if (tHttpResult.getCode() == 0 && tHttpResult.getData() != null) {
                            getView().getDataSuccess(tHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HandbagDetailListBean> tHttpResult) {
                        return tHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
