/*
 * Runs the live pusher screen's two requests, room base info and a page of live fans, and reports
 * them to the view. getData dispatches on a request type using an ApiParams object. Each request
 * subscribes through RxManager and passes its Disposable with its type to addDisposables. Results
 * go to getDataSuccess with the type and errors to onError with the negated type.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.LiveFansBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class LivePusherPresenter extends BaseMvpPresenter<ILivePusherContract.IView> implements ILivePusherContract.IPresenter {

    /**
     * Request codes; the error codes below are their negations, so 1 fails as -1 and 2 as -2.
     */
    public final static int TYPE_GET_ROOM_INFO = 1;
    public final static int TYPE_GET_LIVE_FANS = 2;

    public final static int ERROR_GET_ROOM_INFO = TYPE_GET_ROOM_INFO * -1;
    public final static int ERROR_GET_LIVE_FANS = TYPE_GET_LIVE_FANS * -1;

    public LivePusherPresenter(ILivePusherContract.IView tView) {
        super(tView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILivePusherContract.IView getEmptyView() {
        return ILivePusherContract.emptyView;
    }


    /**
     * Mutable public-field request holder; the constructors fill only the fields they take, and
     * pageNo and pageSize default to 1 and 3 unless the paging constructor sets them.
     */
    public static class ApiParams {
        public String cover;
        public String roomName;
        public String roomId;
        public long pageNo = 1L;
        public long pageSize = 3L;
        public String liveId;
        public String id;
        public String goodsId;
        public String bindingProductId;
        public String themeId;
        public String sortType;
        public String sortName;
        public String jsonStr;
        public long status;
        public int position;
        public String categoryId;
        public String roomTheme;

        public ApiParams() {
        }

        public ApiParams(int position, String id, long osStatus) {
            this.position = position;
            this.id = id;
            this.status = osStatus;
        }

        public ApiParams(String categoryId) {
            this.categoryId = categoryId;
        }

        public ApiParams(String liveId, long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.liveId = liveId;
        }
    }


    @Override
    public void getData(int type, ApiParams apiParams) {
        // A null apiParams issues no request and gives the view no callback; an unmatched type
        // does the same.
        if (apiParams != null) {
            switch (type) {
                case TYPE_GET_ROOM_INFO:
                    //直播大厅房间
                    getRoomInfo(type, ERROR_GET_ROOM_INFO, apiParams.roomId);
                    break;
                case TYPE_GET_LIVE_FANS:
                    //直播粉丝列表
                    getLiveFansPage(type, ERROR_GET_LIVE_FANS, apiParams);
                    break;
            }
        }
    }


    private void getRoomInfo(final int type, final int erroType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getRoomInfo(roomId), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> alHttpResult) {

                if (alHttpResult.getData() != null && alHttpResult.getCode() == 0) {
                    getView().getDataSuccess(alHttpResult.getData(), type);
                } else {
                    // A failed reply (non-zero code or null data) only shows the server message;
                    // onError with -1 reaches the view only through the error path, not from here.
                    ToastUtils.getInstance().show(alHttpResult.getMsg());

                }
            }

            @Override
            protected void _onError() {
                    getView().onError(erroType);
            }

            @Override
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    /**
     * Sends liveId with pageNo and pageSize as decimal strings; with the defaults the request asks
     * for page "1" of size "3".
     */
    private void getLiveFansPage(final int type, final int erroType, ApiParams apiParams) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getLiveFansPage(apiParams.liveId, String.valueOf(apiParams.pageNo), String.valueOf(apiParams.pageSize)), new RxSubscriber<HttpResult<LiveFansBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<LiveFansBean> alHttpResult) {

                // A non-zero code or missing data is routed to _onError, so the view receives
                // ERROR_GET_LIVE_FANS (-2).
                if (alHttpResult.getCode() == 0 && alHttpResult.getData() != null) {
                    getView().getDataSuccess(alHttpResult.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                    getView().onError(erroType);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveFansBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }
}
