/*
 * Loads the product category tabs and reports them to an IAppStringContract view. getData reacts
 * only to TYPE_TAB. getDyTab requests the category list and forwards it to getDataSuccess with the
 * given type, or calls onError with the given error type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.DyIndexTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DyIndexPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    /**
     * Request type echoed to getDataSuccess; ERROR_TAB is its counterpart passed to onError.
     */
    public static final int TYPE_TAB = 1;
    public static final int ERROR_TAB = -1;

    public DyIndexPresenter(IAppStringContract.IView view) {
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
        if (type == TYPE_TAB){
            getDyTab(type, ERROR_TAB);
        }
    }

    /**
     * Public, so callers may bypass getData and pass their own type and error codes.
     * doSubscribeData delivers the unwrapped list, not an HttpResult envelope.
     */
    public void getDyTab(int type, int errorType){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getDyProductCategory(),
                new RxDataSubscriber<List<DyIndexTabBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<DyIndexTabBean> dyIndexTabBeans) {
                        // There is no emptiness check here, unlike the goods presenters, so an
                        // empty list is passed to the view as a success.
                        getView().getDataSuccess(dyIndexTabBeans, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
