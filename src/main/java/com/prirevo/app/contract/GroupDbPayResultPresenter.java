/*
 * Runs the group-buy payment result screen through the string-argument contract. getData takes a
 * request code plus positional string arguments and starts one of three requests. Two fetch group
 * information for an order number from different OrderApiService endpoints, and one fetches the
 * group product list. Each request stores its Disposable in mDisposables. It answers the view
 * through getDataSuccess with the TYPE_ code, or through onError with the negated ERROR_ code. The
 * two order-info requests also toast error messages themselves.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.GroupListInfo;
import com.prirevo.app.bean.model.GroupPrdBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class GroupDbPayResultPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each TYPE_ value is echoed in getDataSuccess, and its negative is sent to onError.
     */
    public static final int TYPE_GROUP_PRD_INFO_ORDER = 1;
    public static final int TYPE_GROUP_PRD_INFO_VI = 2;
    public static final int TYPE_GROUP_DB_PRD_LIST = 3;

    public static final int ERROR_GROUP_PRD_INFO_ORDER = -1;
    public static final int ERROR_GROUP_PRD_INFO_VI = -2;
    public static final int ERROR_GROUP_DB_PRD_LIST = -3;

    public GroupDbPayResultPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int apiType, String... args) {
        // A null varargs array is ignored with no callback. Arguments are read by position through
        // StringUtil.getString, and index 0 is the order number.
        if (args == null) {
            return;
        }
        switch (apiType) {
            case TYPE_GROUP_PRD_INFO_ORDER:
                groupOrderInfo(StringUtil.getString(0, args));
                break;
            case TYPE_GROUP_PRD_INFO_VI:
                groupOrderViInfo(StringUtil.getString(0, args));
                break;
            case TYPE_GROUP_DB_PRD_LIST:
                // This request takes three positional arguments in the order orderNo, productId,
                // activityRecordCode, e.g. getData(3, "A1", "P9", "R2").
                getGroupDbPrdList(
                        StringUtil.getString(0, args),
                        StringUtil.getString(1, args),
                        StringUtil.getString(2, args)
                );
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
        // The payload arrives already typed as GroupListInfo and is passed to the view without
        // checks.
        RxManager.getInstance().doSubscribeData(apiService.groupOrderInfo(orderNo),
                new RxDataSubscriber<GroupListInfo>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Besides the base handling, the message is also shown through ToastUtils.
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
        // Works like groupOrderInfo but calls groupOrderViInfo and reports under the VI codes, so
        // the view can tell which endpoint answered.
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

    /**
     * 获取拼团商品
     */
    private void getGroupDbPrdList(String orderNo, String productId, String activityRecordCode) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        // RxSubscriber gives _onNext the whole HttpResult, so both the code and the data can be
        // checked before use.
        RxManager.getInstance().doSubscribe(apiService.getGroupDbPrdList(orderNo, productId, activityRecordCode), new RxSubscriber<HttpResult<GroupPrdBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<GroupPrdBean> groupPrdBeanHttpResult) {
                // Success needs non-null data and code 0, and only the GroupPrdBean is passed on.
                // Any other response becomes ERROR_GROUP_DB_PRD_LIST.
                if (groupPrdBeanHttpResult.getData() != null && groupPrdBeanHttpResult.getCode() == 0) {
                    getView().getDataSuccess(groupPrdBeanHttpResult.getData(), TYPE_GROUP_DB_PRD_LIST);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GROUP_DB_PRD_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<GroupPrdBean> result) {
                // Passes the response code to the RxSubscriber base class.
                return result.getCode();
            }
        });
    }


}
