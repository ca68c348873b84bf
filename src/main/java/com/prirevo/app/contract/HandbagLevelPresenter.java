/*
 * Loads two data sets for a handbag membership screen, chosen by getData's type: the list of level
 * rules and the current handbag info. Both go through RxManager.doSubscribeData with an
 * RxDataSubscriber, whose _onNext receives the response body itself rather than an HttpResult, so
 * no server code is checked here. Each subscription is registered with the base presenter under
 * its type. The view then receives either getDataSuccess with that type or onError with the paired
 * negative code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.bean.HandbagLevelBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HandbagLevelPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types for getData, paired with the error codes below: 1 with -1, 2 with -2.
     */
    public static final int TYPE_VIP_LEVEL_LIST = 1;
    public static final int TYPE_NEW_BAG_INFO = 2;

    public static final int ERROR_VIP_LEVEL_LIST = -1;
    public static final int ERROR_NEW_BAG_INFO = -2;

    public HandbagLevelPresenter(IAppStringContract.IView baseMvpView) {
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
        // Neither request reads args; any other type is ignored without a callback.
        switch (type) {
            case TYPE_VIP_LEVEL_LIST:
                //会员等级
                queryNewBagRuleList(type, ERROR_VIP_LEVEL_LIST);
                break;

            case TYPE_NEW_BAG_INFO:
                //手提包信息
                getNewBagInfo(type, ERROR_NEW_BAG_INFO);
                break;
        }
    }

    /**
    * 手提包会员等级
    * */
    private void queryNewBagRuleList(final int type, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).
                        queryNewBagRuleList(),
                new RxDataSubscriber<List<HandbagLevelBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<HandbagLevelBean> handbagLevelBeans) {
                        if (handbagLevelBeans != null) {
                            getView().getDataSuccess(handbagLevelBeans, type);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
    * 手提包信息，新的
    * */
    private void getNewBagInfo(final int type, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).getNewBagInfo(),
                new RxDataSubscriber<HandbagInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HandbagInfoBean handbagInfoBean) {
                        if (handbagInfoBean != null) {
                            getView().getDataSuccess(handbagInfoBean, type);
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
