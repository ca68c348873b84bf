/*
 * Loads the home screen's list of other-category tabs. getData(5) starts the request through
 * RxManager.doSubscribeData, whose subscriber receives the list already unwrapped. A non-empty
 * list goes to the view with code 5; an empty list or a failure goes to onError with -5.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.HomeOtherTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePresenter extends BaseMvpPresenter<IHomeContract.IView>
        implements IHomeContract.IPresenter {

    //其他分类
    public static final int TYPE_OTHER_TAB = 5;
    /**
     * The error code is the type negated: 5 becomes -5.
     */
    public static final int ERROR_OTHER_TAB = TYPE_OTHER_TAB * -1;

    public HomePresenter(IHomeContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type) {
        // Any type other than 5 is ignored and produces no callback.
        switch (type) {
            case TYPE_OTHER_TAB:
                otherCategory(type, ERROR_OTHER_TAB);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IHomeContract.IView getEmptyView() {
        return IHomeContract.emptyView;
    }

    /**
     * otherCategory分类
     *
     * @param apiType
     * @param errorType
     */
    public void otherCategory(int apiType, int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .otherCategory(),
                new RxDataSubscriber<List<HomeOtherTabBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeOtherTabBean> list) {
                        // An empty list is reported as an error, not as a successful empty result.
                        if (ListUtil.isNotEmpty(list)) {
                            getView().getDataSuccess(list, apiType);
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
