/*
 * Fetches one page of goods for a set of category ids and reports it to an IAppStringContract
 * view. getData accepts only TYPE_DY_INDEX_GOODS and reads params by position as firstCids, page
 * and pageSize. getDyIndexGoods posts these as a JSON body. Its subscriber hands a non-empty list
 * to getDataSuccess with the request type, or calls onError with ERROR_DY_INDEX_GOODS. Any other
 * type is ignored.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.DyGoodsBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DyGoodsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request type echoed back in getDataSuccess. Its negative twin ERROR_DY_INDEX_GOODS is what
     * onError receives, so the view can tell which request failed.
     */
    public static final int TYPE_DY_INDEX_GOODS = 3;
    public static final int ERROR_DY_INDEX_GOODS = -3;


    public DyGoodsPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        if (type == TYPE_DY_INDEX_GOODS) {
            getDyIndexGoods(type, ERROR_DY_INDEX_GOODS, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
        }
    }

    private void getDyIndexGoods(int type, int errorType, String firstCids, String page, String pageSize) {
        // The body is built by string concatenation. firstCids is quoted, while page and pageSize
        // go in bare as JSON numbers: "12", "1", "20" gives
        // {"firstCids":"12","page":1,"pageSize":20}. So page and pageSize must be numeric text.
        String s = "{\"firstCids\":\"" + firstCids + "\",\"page\":" + page + ",\"pageSize\":" + pageSize + "}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // doSubscribe gives the subscriber the whole HttpResult envelope rather than unwrapped
        // data, which is why _onResultCode below reads its code.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getDyGoodsList(body),
                new RxSubscriber<HttpResult<List<DyGoodsBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the base presenter under the request
                        // type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<DyGoodsBean>> listHttpResult) {
                        // A data list that ListUtil.isNotEmpty rejects is treated the same as a
                        // failed request and routed to _onError.
                        if (ListUtil.isNotEmpty(listHttpResult.getData())){
                            getView().getDataSuccess(listHttpResult.getData(), type);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<DyGoodsBean>> listHttpResult) {
                        return listHttpResult.getCode();
                    }
                });
    }
}
