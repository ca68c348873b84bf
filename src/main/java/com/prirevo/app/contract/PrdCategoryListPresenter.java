/*
 * Runs a product search by category through AlApiService. getData reads six positional string
 * values, converts two of them to long, and reports the model under TYPE_CATEGORY_PRD_LIST or
 * fails with ERROR_CATEGORY_PRD_LIST.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.model.SearchSelfPrdModel;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class PrdCategoryListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    public static final int TYPE_CATEGORY_PRD_LIST = 3;

    public static final int ERROR_CATEGORY_PRD_LIST = -3;


    public PrdCategoryListPresenter(IAppStringContract.IView view) {
        super(view);
    }




    @Override
    public void getData(int type, String... values) {
        getSelfPrdByCategory1Keyword(StringUtil.getString(0,values),StringUtil.getString(1,values),StringUtil.getString(2,values),
                StringUtil.getString(3,values),StringUtil.getString(4,values),StringUtil.getString(5,values));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    private void getSelfPrdByCategory1Keyword(String category1, String keyword, String pageNum, String pageSize, String minCredit, String maxCredit){
        // keyword and pageNum are passed through ParseUtil.parseLong, while pageSize and the two
        // credit bounds are sent as the strings given.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getSelfPrdByCategory1Keyword(category1, ParseUtil.parseLong(keyword), ParseUtil.parseLong(pageNum),pageSize,minCredit,maxCredit), new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<SearchSelfPrdModel> data) {
                // A null model or any non-zero code is treated as a failure.
                if(data.getData()==null || data.getCode() != 0){
                    _onError();
                }else {
                    getView().getDataSuccess(data.getData(),TYPE_CATEGORY_PRD_LIST);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CATEGORY_PRD_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchSelfPrdModel> data) {
                return data.getCode();
            }
        });
    }

}
