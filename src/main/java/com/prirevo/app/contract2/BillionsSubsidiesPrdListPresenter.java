/*
 * Presenter that loads one page of subsidy products and hands it to the view. getData sends every
 * call to getBillionsSubsidies whatever the apiType, and passes that type back with the result.
 * RxManager.doSubscribeData gives the subscriber the BillionsSubsidiesBean itself rather than an
 * HttpResult wrapper, so no reply code is checked here.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.BillionsSubsidiesBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class BillionsSubsidiesPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * The type the view is expected to pass. getData never checks it, and failures always report
     * -3.
     */
    public static final int TYPE_BILLIONS_SUBSIDIES_PRD_LIST = 3;
    public static final int ERROR_BILLIONS_SUBSIDIES_PRD_LIST = -3;

    public BillionsSubsidiesPrdListPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... strings) {
        // The strings are read by position: page, page size and the isUp flag, in that order.
        getBillionsSubsidies(apiType, ERROR_BILLIONS_SUBSIDIES_PRD_LIST,
                StringUtil.getString(0, strings), StringUtil.getString(1, strings), StringUtil.getString(2, strings));
    }

    private void getBillionsSubsidies(int apiType, final int errorType, String page, String pageSize, String isUp) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .getTbSubsidySwitchProduct(page, pageSize, isUp), new RxDataSubscriber<BillionsSubsidiesBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(BillionsSubsidiesBean billionsSubsidiesBean) {
                // A page whose response list is empty or missing is reported as an error rather
                // than as an empty success, for example an empty list gives onError(-3).
                if (ListUtil.isNotEmpty(billionsSubsidiesBean.getResponseVOList())) {
                    getView().getDataSuccess(billionsSubsidiesBean, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
