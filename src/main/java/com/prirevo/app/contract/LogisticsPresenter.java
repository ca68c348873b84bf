/*
 * Loads shipping details for one express number. getData accepts only TYPE_GET_LOGISTICS and takes
 * the number from params[0]. The request sends the bean's data to the view under that task id, or
 * ERROR_GET_LOGISTICS on failure. The subscription is added straight to mDisposables rather than
 * being keyed by task id.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.msg.ExpressDetailBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class LogisticsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public final static int TYPE_GET_LOGISTICS = 1;

    public final static int ERROR_GET_LOGISTICS = -1;

    public LogisticsPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int taskId, String... params) {
        switch (taskId) {
            case TYPE_GET_LOGISTICS:
                getExpressDetail(StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * expressNo is passed to the API unchanged. Results are reported with the class constants, not
     * a task id supplied by the caller.
     */
    private void getExpressDetail(String expressNo) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getExpressDetail(expressNo),
                new RxSubscriber<ExpressDetailBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(ExpressDetailBean bean) {
                        // Passes the body's own code to the base subscriber.
                        return bean.getCode();
                    }


                    @Override
                    protected void _onNext(ExpressDetailBean bean) {
                        // Success needs code 0 and non-null data. Otherwise the server message is
                        // toasted and the view gets ERROR_GET_LOGISTICS.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            getView().getDataSuccess(bean.getData(), TYPE_GET_LOGISTICS);
                        } else {
                            ToastUtils.getInstance().show(bean.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_LOGISTICS);
                    }

                    @Override
                    public void showErrorToast(String s) {
                        ToastUtils.getInstance().show(s);
                    }
                });
    }
}
