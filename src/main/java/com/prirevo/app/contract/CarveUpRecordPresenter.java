/*
 * Loads the grab-order record screen. grabTotalAndWallet fetches a summary of grab mileage and
 * wallet, and grabOrder fetches a record list filtered by status. Both use doSubscribeData, so
 * their subscribers receive the decoded bean directly. Both report with the fixed TYPE_ and ERROR_
 * constants rather than a passed-in type, and each collects its Disposable in mDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.GrabTotalAndWalletBean;
import com.prirevo.app.bean.model.CarveUpRecordListBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * 抢单记录相关 Presenter
 */
public class CarveUpRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    /**
     * 获取抢单里程及钱包信息
     */
    public static final int TYPE_GRAB_TOTAL = 1;

    /**
     * 根据状态获取抢单信息
     */
    public static final int TYPE_GRAB_ORDER = 2;

    /**
     * 获取抢单里程及钱包信息 错误
     */
    public static final int ERROR_GRAB_TOTAL = -1;

    /**
     * 根据状态分页获取抢单记录 错误
     */
    public static final int ERROR_GRAB_ORDER = -2;

    public CarveUpRecordPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... args) {
        // No default branch, so other apiType values do nothing. args is read only by
        // TYPE_GRAB_ORDER.
        switch (apiType) {
            case TYPE_GRAB_TOTAL://获取抢单里程及钱包信息
                grabTotalAndWallet();
                break;
            case TYPE_GRAB_ORDER://根据状态获取抢单信息
                // args[0] is the status and args[1] the page size, both passed on as strings
                // without parsing.
                grabOrder(StringUtil.getString(0, args), StringUtil.getString(1, args));
                break;
        }
    }

    /**
     * 获取抢单里程及钱包信息
     */
    private void grabTotalAndWallet() {
        // The summary request takes no arguments.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class).grabTotalAndWallet()
                , new RxDataSubscriber<GrabTotalAndWalletBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(GrabTotalAndWalletBean grabTotalAndWalletBean) {
                        // The bean arrives already unwrapped, so it is forwarded without a code or
                        // null check.
                        getView().getDataSuccess(grabTotalAndWalletBean, TYPE_GRAB_TOTAL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GRAB_TOTAL);
                    }
                });
    }

    /**
     * 获取抢单列表
     *
     * @param status   抢单状态
     * @param pageSize 每页条数
     */
    private void grabOrder(String status, String pageSize) {
        // status and pageSize go into the request exactly as they came in args.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class).grabOrder(status, pageSize)
                , new RxDataSubscriber<CarveUpRecordListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(CarveUpRecordListBean carveUpRecordListBean) {
                        // The callback type is TYPE_GRAB_ORDER for every status, so the view
                        // cannot tell from the type which status the list belongs to.
                        getView().getDataSuccess(carveUpRecordListBean, TYPE_GRAB_ORDER);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GRAB_ORDER);
                    }
                });
    }
}
