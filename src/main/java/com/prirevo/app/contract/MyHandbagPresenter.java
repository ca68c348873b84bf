/*
 * Fetches handbag information for a view by handing the request to GetNewBagInfoApi together with
 * this presenter and a callback. The callback forwards the returned bean tagged with the request
 * type, or reports ERROR_HANDBAG_INFO. Only TYPE_HANDBAG_INFO starts a request, and params are
 * never read.
 */
package com.prirevo.app.contract;

import com.prirevo.app.bean.HandbagInfoBean;
import com.prirevo.app.util.api.GetNewBagInfoApi;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

/**
 * Description: Presenter层实现
 */

public class MyHandbagPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取包包信息
     */
    public static final int TYPE_HANDBAG_INFO = 1, ERROR_HANDBAG_INFO = -1;

    public MyHandbagPresenter(IAppStringContract.IView view) {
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
    public void getData(final int apiType, String... params) {
        if (apiType == TYPE_HANDBAG_INFO) {
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean bean) {
                    getView().getDataSuccess(bean, apiType);
                }

                @Override
                public void handbagApiError() {
                    // The error constant is used directly because, unlike the request methods in
                    // the other presenters, no error type is passed in here.
                    getView().onError(ERROR_HANDBAG_INFO);
                }
            });
        }
    }
}
