/*
 * Manages collected products: getData either fetches the collection list or removes one product
 * from it, and each outcome reaches the view as getDataSuccess(result, type) or onError(code).
 * Both requests wrap a service Observable in an RxSubscriber, register its Disposable with the
 * base presenter under the request type, and start it through RxManager. The removal takes the
 * product id from the first string argument and sends it as a JSON array body.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.CollectPrdBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyCollectPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_COLLECT_LIST = 1;//收藏产品
    public static final int TYPE_CANCEL_COLLECT_PRD = 2;//取消收藏产品
    public static final int ERROR_GET_COLLECT_LIST = -1;
    public static final int ERROR_CANCEL_COLLECT_PRD = -2;

    public MyCollectPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... strings) {
        // Only types 1 and 2 are handled; any other type starts nothing.
        if (type == TYPE_GET_COLLECT_LIST) {
            productCollectList(type, ERROR_GET_COLLECT_LIST);
        } else if (type == TYPE_CANCEL_COLLECT_PRD) {
            cancelCollectProduct(type, ERROR_CANCEL_COLLECT_PRD, StringUtil.getString(0, strings));
        }
    }


    /**
     * Success needs code 0 and non-null data; the view then receives getProductCollectDTOList()
     * rather than the whole CollectPrdBean, so a view handling type 1 reads a list.
     */
    private void productCollectList(final int type, final int code) {
        Observable<HttpResult<CollectPrdBean>> observable =
                ApiService.getInstance().initService(MineApiService.class).productCollectList();
        RxSubscriber<HttpResult<CollectPrdBean>> subscription = new RxSubscriber<HttpResult<CollectPrdBean>>(true) {
            @Override
            protected void _onNext(HttpResult<CollectPrdBean> bean) {
                if (bean.getCode() == 0
                        && bean.getData() != null) {
                    getView().getDataSuccess(bean.getData().getProductCollectDTOList(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(HttpResult<CollectPrdBean> bean) {
                return bean.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }

    /**
     * Builds a body holding a single id: prdId "42" becomes the JSON array ["42"], sent as
     * application/json; charset=utf-8 to AlApiService.cancelCollectProduct.
     */
    private void cancelCollectProduct(final int type, final int code, String prdId) {
        List<String> ids = new ArrayList<>();
        ids.add(prdId);
        String jsonStr = new Gson().toJson(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonStr);

        Observable<HttpResult> observable =
                ApiService.getInstance().initService(AlApiService.class).cancelCollectProduct(body);
        RxSubscriber<HttpResult> subscription = new RxSubscriber<HttpResult>(true) {
            @Override
            protected void _onNext(HttpResult result) {
                // Success needs both code 0 and non-null data, and the view gets the whole
                // HttpResult, not its data. Otherwise the server's message is toasted before
                // onError(-2) is reported.
                if (result.getCode() == 0
                        && result.getData() != null) {
                    getView().getDataSuccess(result, type);
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                // Runs the base handling first, then also shows msg through ToastUtils.
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(code);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }
        };
        RxManager.getInstance().doSubscribe(observable, subscription);
    }
}
