/*
 * Fetches a fan's detail and the fan's activity over a time range, reporting each to the view
 * under its request type. getData sends TYPE_FANS_DETAIL to feesDesc with the fan id as the first
 * parameter. It sends TYPE_FANS_DYNAMIC to getDataRadarByMemberId with start time, end time and
 * member id as parameters 0 to 2, and ignores other types. Each request registers its subscription
 * under its type and forwards data to getDataSuccess only when the code is 0 and the data is
 * non-null; otherwise it calls onError with the paired error code. Only the detail request shows a
 * toast on failure.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.FansDetailBean;
import com.prirevo.app.bean.FansDynamicBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class FansDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Types 1 and 2 pair with error codes -1 and -2 in the onError callbacks.
     */
    public static final int TYPE_FANS_DETAIL = 1;
    public static final int TYPE_FANS_DYNAMIC = 2;
    public static final int ERROR_FANS_DETAIL = -1;
    public static final int ERROR_FANS_DYNAMIC = -2;

    public FansDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_FANS_DETAIL:
                feesDesc(type, ERROR_FANS_DETAIL, StringUtil.getString(0, params));
                break;
            case TYPE_FANS_DYNAMIC:
                // Parameter order matters: 0 is the start time, 1 the end time and 2 the member
                // id, matching the argument order of the API call below.
                getDataRadarByMemberId(type, ERROR_FANS_DYNAMIC, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            default:
                break;
        }
    }

    /**
     * feesDesc 粉丝详情
     *
     * @param fansId 粉丝id
     */
    private void feesDesc(int type, int error_type, String fansId) {
        // The detail comes from MineApiService, while the activity request below uses
        // GoodsApiService.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class).feesDesc(fansId),
                new RxSubscriber<FansDetailBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(FansDetailBean t) {
                        if (t.getCode() == 0 && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            // Shows the server's message as returned, without the fallback text
                            // CheckAreaBuyPresenter uses, and then goes to the error callback.
                            ToastUtils.getInstance().show(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Adds this toast after the superclass handling of a failed request.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error_type);
                    }

                    @Override
                    protected int _onResultCode(FansDetailBean t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * getDataRadarByMemberId 粉丝动态详情
     */
    private void getDataRadarByMemberId(int type, int error_type, String createTime, String endTime, String memId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getDataRadarByMemberId(createTime, endTime, memId),
                new RxSubscriber<HttpResult<FansDynamicBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<FansDynamicBean> t) {
                        if (t.getCode() == 0 && t.getData() != null) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            // Unlike the detail request, a failure here reaches onError without a
                            // toast.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error_type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<FansDynamicBean> t) {
                        // Passes the server code through as the result code.
                        return t.getCode();
                    }
                });
    }
}
