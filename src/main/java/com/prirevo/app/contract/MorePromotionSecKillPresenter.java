/*
 * Loads the time-limited flash-sale product list for a date and time slot. getData handles only
 * TYPE_PROMOTION_SEC_KILL and passes the type and its error code to getPromotionSecKill, so the
 * callbacks carry the values chosen at dispatch. The request uses OtherApiService with
 * doSubscribeData and registers its Disposable through addDisposables keyed by the type. Results
 * reach the view as a list tagged with that type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.model.PromotionSecKillBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MorePromotionSecKillPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_PROMOTION_SEC_KILL = 1;//限时秒杀
    public static final int ERROR_PROMOTION_SEC_KILL = -1;

    public MorePromotionSecKillPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        if (type == TYPE_PROMOTION_SEC_KILL){
            // Argument 0 is the seckill date and argument 1 is the time.
            getPromotionSecKill(type, ERROR_PROMOTION_SEC_KILL, StringUtil.getString(0, args), StringUtil.getString(1, args));
        }
    }

    private void getPromotionSecKill(final int apiType, final int errorType, String seckillDate, String time){
        OtherApiService apiService = ApiService.getInstance().initService(OtherApiService.class);
        // The service receives time first and seckillDate second, the reverse of this method's
        // parameter order.
        Observable<HttpResult<List<PromotionSecKillBean>>> observable = apiService.getPromotionSecKill(time, seckillDate);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribeData(observable, new RxDataSubscriber<List<PromotionSecKillBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is registered under apiType (1) rather than added to mDisposables
                // directly.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<PromotionSecKillBean> returnDataBeanList) {
                // A null list is replaced by an empty ArrayList, so the view always gets a list it
                // can iterate.
                getView().getDataSuccess(returnDataBeanList == null ? new ArrayList<PromotionSecKillBean>(): returnDataBeanList, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
