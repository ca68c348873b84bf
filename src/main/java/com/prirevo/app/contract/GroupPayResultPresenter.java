/*
 * Runs a group payment result screen with two requests that look up group information by order
 * number: one through groupOrderInfo and one through groupOrderViInfo on OrderApiService. getData
 * picks the request from apiType and reads the order number from the first positional string
 * argument. Each subscription is stored in mDisposables. Results go to getDataSuccess with the
 * TYPE_ code and failures to onError with its negated ERROR_ code, and error messages are also
 * toasted.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class GroupPayResultPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * 1 and 2 are the only request codes. Any other value matches no case, so no request is made
     * and no callback follows.
     */
    public static final int TYPE_GROUP_PRD_INFO_ORDER = 1;
    public static final int TYPE_GROUP_PRD_INFO_VI = 2;

    public static final int ERROR_GROUP_PRD_INFO_ORDER = -1;
    public static final int ERROR_GROUP_PRD_INFO_VI = -2;

    public GroupPayResultPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, String... args) {
        // A null args array is dropped silently, with no callback.
        if (args == null) {
            return;
        }
        switch (apiType) {
            case TYPE_GROUP_PRD_INFO_ORDER:
                // Only index 0 is read, so extra arguments are ignored.
                groupOrderInfo(StringUtil.getString(0,args));
                break;
            case TYPE_GROUP_PRD_INFO_VI:
                groupOrderViInfo(StringUtil.getString(0,args));
                break;
        }
    }

    /**
     * Gives the base presenter the contract's shared emptyView in place of a real view.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    /**
     * 拼团信息
     */
    private void groupOrderInfo(String orderNo) {
        OrderApiService apiService = ApiService.getInstance().initService(OrderApiService.class);
        // The GroupListInfo payload is passed to the view without checks, under
        // TYPE_GROUP_PRD_INFO_ORDER.
        RxManager.getInstance().doSubscribeData(apiService.groupOrderInfo(orderNo),
                new RxDataSubscriber<GroupListInfo>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // After the base handling, the error text is also shown through
                        // ToastUtils.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(GroupListInfo groupListInfo) {
                        getView().getDataSuccess(groupListInfo, TYPE_GROUP_PRD_INFO_ORDER);

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GROUP_PRD_INFO_ORDER);
                    }
                });
    }

    /**
     * 拼团信息(Vi)
     */
    private void groupOrderViInfo(String orderNo) {
        OrderApiService apiService = ApiService.getInstance().initService(OrderApiService.class);
        // Works like groupOrderInfo but calls the Vi endpoint and reports with the VI codes.
        RxManager.getInstance().doSubscribeData(apiService.groupOrderViInfo(orderNo),
                new RxDataSubscriber<GroupListInfo>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // The message is toasted here too, after the base handling.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(GroupListInfo groupListInfo) {
                        getView().getDataSuccess(groupListInfo, TYPE_GROUP_PRD_INFO_VI);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GROUP_PRD_INFO_VI);
                    }
                });
    }



}
