/*
 * Loads a paged recharge record list from AlApiService and hands it to an IAppStringContract view.
 * getData picks one of two endpoints from its params: with no fourth value it calls
 * rechargeHistory, otherwise rechargeHistory2 with that value as toUserId. Both requests run
 * through RxManager.doSubscribe with an RxSubscriber whose subscription is added to mDisposables.
 * Both report to the view with the same success and error codes, so the view cannot tell which
 * endpoint answered.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.mine.bean.RechargeRecordBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class RechargeRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Type code passed to getDataSuccess for either endpoint; ERROR_RECHARGE_RECORD is its
     * negation and goes to onError.
     */
    public static final int TYPE_RECHARGE_RECORD = 1;
    public static final int ERROR_RECHARGE_RECORD = -1;

    public RechargeRecordPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        // Any other type is ignored and no request is made.
        if (type == TYPE_RECHARGE_RECORD) {
            // Params are read by position: 0 is the page number, 1 the page size, 2 a filter sent
            // as type or status, and 3 an optional user id. When the fourth value is null or empty
            // per TextUtils.isEmpty, the call without a user id is used; for example
            // ("1","20","0") goes to rechargeHistory and ("1","20","0","42") goes to
            // rechargeHistory2.
            if (TextUtils.isEmpty(StringUtil.getString(3, params))) {
                rechargeHistory(StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params));
            } else {
                rechargeHistory2(StringUtil.getString(0, params),
                        StringUtil.getString(1, params),
                        StringUtil.getString(2, params),
                        StringUtil.getString(3, params));
            }
        }
    }

    private void rechargeHistory(String pageNum, String pageSize, String type) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .rechargeHistory(pageNum, pageSize, type), new RxSubscriber<RechargeRecordBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(RechargeRecordBean userGradeBean) {
                // A response counts as success only when its code is 0 and its data is non-null; a
                // code of 0 with null data still takes the error path, which first toasts the
                // server message.
                if (userGradeBean.getCode() == 0 && userGradeBean.getData() != null) {
                    getView().getDataSuccess(userGradeBean.getData(), TYPE_RECHARGE_RECORD);
                } else {
                    ToastUtils.getInstance().show(userGradeBean.getMsg());
                    _onError();
                }
            }


            @Override
            protected void _onError() {
                getView().onError(ERROR_RECHARGE_RECORD);
            }

            @Override
            protected int _onResultCode(RechargeRecordBean o) {
                return o.getCode();
            }
        });
    }

    /**
     * Handled the same way as rechargeHistory, but the request also carries status and toUserId,
     * and results reach the view under the same TYPE_RECHARGE_RECORD and ERROR_RECHARGE_RECORD
     * codes.
     */
    private void rechargeHistory2(String pageNum, String pageSize, String status, String toUserId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                        .rechargeHistory2(pageNum, pageSize, status, toUserId),
                new RxSubscriber<RechargeRecordBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(RechargeRecordBean userGradeBean) {
                        if (userGradeBean.getCode() == 0 && userGradeBean.getData() != null) {
                            getView().getDataSuccess(userGradeBean.getData(), TYPE_RECHARGE_RECORD);
                        } else {
                            ToastUtils.getInstance().show(userGradeBean.getMsg());
                            _onError();
                        }
                    }


                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_RECHARGE_RECORD);
                    }

                    @Override
                    protected int _onResultCode(RechargeRecordBean o) {
                        return o.getCode();
                    }
                });
    }
}
