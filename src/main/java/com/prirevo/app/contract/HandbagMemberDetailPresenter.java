/*
 * Fetches data for a member's handbag detail view, chosen by getData's type: the member
 * wallet-history list for a date range, or the handbag info. Success reaches the view through
 * getDataSuccess with the request type, and failure through onError with the paired negative code.
 * The history call uses queryNewBagMemberWalletHistory on MemberApiService through an RxSubscriber
 * registered with the base presenter under its type. The info call is handed to GetNewBagInfoApi
 * with this presenter passed in.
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

public class HandbagMemberDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Type and error codes pair as 1/-1 for the history list and 2/-2 for handbag info; other
     * types fall through the switch and produce no request.
     */
    public static final int TYPE_DETAIL_LIST = 1;
    public static final int TYPE_HANDBAG_INFO = 2;

    public static final int ERROR_DETAIL_LIST = -1;
    public static final int ERROR_HANDBAG_INFO = -2;

    public HandbagMemberDetailPresenter(IAppStringContract.IView baseMvpView) {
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
        switch (type) {
            // args[0] is the start date and args[1] the end date, passed through as strings with
            // no checking in this presenter.
            case TYPE_DETAIL_LIST:
                //获取手提包明细列表
                queryNewBagMemberWalletHistory(type, ERROR_DETAIL_LIST, StringUtil.getString(0, args), StringUtil.getString(1, args));
                break;
            case TYPE_HANDBAG_INFO:
                //获取手提包信息
                GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                    @Override
                    public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
                        // The info bean is forwarded as GetNewBagInfoApi supplies it, tagged with
                        // the captured type 2.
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
    private void queryNewBagMemberWalletHistory(final int type, final int errorType, String startDate, String endDate) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).
                        queryNewBagMemberWalletHistory(startDate,endDate),
                new RxSubscriber<HttpResult<HandbagDetailListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered right after the base onSubscribe, so the base presenter holds
                        // the request from its start.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<HandbagDetailListBean> tHttpResult) {
                        // Only code 0 with non-null data is a success; every other result ends in
                        // _onError and reaches the view as ERROR_DETAIL_LIST (-1).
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
