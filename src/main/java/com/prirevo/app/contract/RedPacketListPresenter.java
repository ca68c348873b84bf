/*
 * Fetches one page of red packet records from YylApiService and delivers the records list to an
 * IAppStringContract view. getData accepts only TYPE_LIST and reads type, pageNo and pageSize from
 * params 0 to 2. getRedPacketList builds a JSON request body from these values and subscribes
 * through RxManager.doSubscribeData. A page with no records reaches the view as ERROR_LIST, the
 * same as a failed request.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.YylApiService;
import com.prirevo.app.bean.model.RedPacketListBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedPacketListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_LIST = 3;
    public static final int ERROR_LIST = -3;
    public RedPacketListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... params) {
        if (type == TYPE_LIST) {
            getRedPacketList(type, ERROR_LIST, StringUtil.getString(0, params),
                    StringUtil.getString(1, params), StringUtil.getString(2, params));
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取我的红包列表
     */
    private void getRedPacketList(final int apiType,final int errorType, String type, String pageNo, String pageSize) {
        String typeStr = "";
        // A null or empty type is sent as an empty string.
        if(!TextUtils.isEmpty(type))typeStr = type;
        // Every value is placed in quotes; for example type "1", pageNo "2" and pageSize "10" give
        // {"type":"1","pageNo":"2","pageSize":"10"}. Only type is guarded, so a null pageNo or
        // pageSize is written as the text null.
        String jsonStr = "{\"type\":\""+typeStr+"\",\"pageNo\":\""+pageNo+"\",\"pageSize\":\""+pageSize+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class)
                        .getRedPacketList(requestBody),
                new RxDataSubscriber<RedPacketListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(RedPacketListBean data) {
                        // Only the records list goes to the view, not the wrapping bean. Null data
                        // and an empty records list both end in onError(errorType), so a view
                        // paging past the last page receives an error.
                        if (data != null && ListUtil.isNotEmpty(data.getRecords())) {
                            getView().getDataSuccess(data.getRecords(), apiType);
                        } else _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
}
