/*
 * Loads the list of publicity-material categories and hands it to the view through the
 * IAppStringContract getData entry point. A getData call with TYPE_MATERIALS_TAB starts one
 * network request. Its subscriber passes the Disposable to addDisposables along with the type. It
 * then either sends the non-empty records to getView().getDataSuccess or reports
 * ERROR_MATERIALS_TAB through onError.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.PublicityMaterialsTabBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;

import io.reactivex.disposables.Disposable;

/**
 * 宣传资料模块
 */
public class PublicityMaterialsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_MATERIALS_TAB = 5;//宣传资料获取栏目

    public static final int ERROR_MATERIALS_TAB = -5;//宣传资料获取栏目

    public PublicityMaterialsPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... str) {
        // Only type 5 starts a request; any other type, and every element of str, is ignored, so
        // the view hears nothing.
        if (type == TYPE_MATERIALS_TAB){
            getMaterialsCategoryList(type, ERROR_MATERIALS_TAB);
        }
    }

    /**
     * 分页查询宣传资料栏目
     *
     */
    private void getMaterialsCategoryList(int type, int errType) {
        // The fixed arguments 1L and 20L mean every call sends the same request; results carry the
        // caller's type and failures carry errType.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(GoodsApiService.class).getMaterialsCategoryList(1L, 20L),
                new RxDataSubscriber<PublicityMaterialsTabBean>(true) {//设置解析回来的对象

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(PublicityMaterialsTabBean materialsTabBean) {
                        // A record list that ListUtil reports as empty goes through _onError, so
                        // the view receives onError(-5) instead of an empty success.
                        if (ListUtil.isNotEmpty(materialsTabBean.getRecords())){
                            getView().getDataSuccess(materialsTabBean.getRecords(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errType);
                    }
                });
    }
}
