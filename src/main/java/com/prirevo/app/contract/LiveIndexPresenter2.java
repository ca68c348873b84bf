/*
 * Fetches and changes live-stream data for a live index screen by turning a numeric request type
 * into one remote call and reporting the outcome back to the view. getData is the single entry
 * point. It picks a private request method, and each of these obtains a service from ApiService,
 * subscribes through RxManager, and hands the Disposable to the base presenter along with the
 * request type. Every success reaches the view through getDataSuccess with the same type number.
 * Most failures reach it through onError with the paired negative error number, so the view tells
 * responses apart purely by these integers.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LiveIndexBannerBean;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.RecommendLiveInfo;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LiveIndexPresenter2 extends BaseMvpPresenter<ILiveIndexContract.IView> implements ILiveIndexContract.IPresenter {

    /**
     * Request type codes passed to getData and echoed back in getDataSuccess. Each has a matching
     * error code below that is its negation, e.g. TYPE_SAVE_LIVE_LIST 5 pairs with
     * ERROR_SAVE_LIVE_LIST -5.
     */
    public static final int TYPE_HAVING_LIVE_ROOM_LIST = 1;
    public static final int TYPE_GET_ROOM_INFO = 2;
    public static final int TYPE_ONLINE_LIVE_LIST = 3;
    public static final int TYPE_GET_RECOMMEND_LIVE = 4;
    public static final int TYPE_SAVE_LIVE_LIST = 5;
    public static final int TYPE_DELETE_LIVE_LIST = 6;
    public static final int TYPE_LIVE_INDEX_BANNER = 7;

    /**
     * Error codes delivered to the view's onError. getData always passes the one paired with the
     * dispatched type, so changing a value here changes what the view must switch on.
     */
    public static final int ERROR_HAVING_LIVE_ROOM_LIST = -1;
    public static final int ERROR_GET_ROOM_INFO = -2;
    public static final int ERROR_ONLINE_LIVE_LIST = -3;
    public static final int ERROR_GET_RECOMMEND_LIVE = -4;
    public static final int ERROR_SAVE_LIVE_LIST = -5;
    public static final int ERROR_DELETE_LIVE_LIST = -6;
    public static final int ERROR_LIVE_INDEX_BANNER = -7;


    public LiveIndexPresenter2(ILiveIndexContract.IView view) {
        super(view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the base presenter with the contract's shared emptyView instance as its placeholder
     * view.
     */
    @Override
    protected ILiveIndexContract.IView getEmptyView() {
        return ILiveIndexContract.emptyView;
    }

    /**
     * Recommend and banner requests are handled before the null check because they read nothing
     * from params, so they work even when params is null. The other five types need params; with
     * null params nothing is requested and only a warning is logged under the tag HttpRequest.
     * With non-null params, a type matching no case falls into the empty default, so no request is
     * made and the view gets no callback.
     */
    @Override
    public void getData(int api_Type, LiveIndexPresenter.ApiParams params) {
        if(api_Type == TYPE_GET_RECOMMEND_LIVE){
            getRecommendLive(api_Type,ERROR_GET_RECOMMEND_LIVE);
            return;
        }
        if(api_Type == TYPE_LIVE_INDEX_BANNER){
            getLiveIndexBanner(api_Type,ERROR_LIVE_INDEX_BANNER);
            return;
        }
        if(params != null){
            switch (api_Type){
                case TYPE_HAVING_LIVE_ROOM_LIST:
                    havingLiveRoomPage(api_Type,ERROR_HAVING_LIVE_ROOM_LIST,params);
                    break;
                case TYPE_GET_ROOM_INFO:
                    // Only roomId is read for room info, while save and delete read only liveId,
                    // and the two list requests read pageNo and pageSize.
                    getRoomInfo(api_Type,ERROR_GET_ROOM_INFO,params.roomId);
                    break;
                case TYPE_ONLINE_LIVE_LIST:
                    genOnlineLiveList(api_Type,ERROR_ONLINE_LIVE_LIST,params);
                    break;
                case TYPE_SAVE_LIVE_LIST:
                    saveLiveList(api_Type,ERROR_SAVE_LIVE_LIST,params.liveId);
                    break;
                case TYPE_DELETE_LIVE_LIST:
                    deleteLivesList(api_Type,ERROR_DELETE_LIVE_LIST,params.liveId);
                    break;
                default:
            }
        }else{
            LogUtils.w("HttpRequest","...请求参数为空");
        }
    }

    /**
     * Requests one page of live rooms from MemberApiService using params.pageNo and
     * params.pageSize. genOnlineLiveList below follows the same pattern against AlApiService.
     */
    private void havingLiveRoomPage(final int apiType, final int errorType, LiveIndexPresenter.ApiParams params) {
        MemberApiService api = ApiService.getInstance().initService(MemberApiService.class);
        RxManager.getInstance().doSubscribe(api.havingLiveRoomPage(params.pageNo,params.pageSize),
                new RxSubscriber<LiveRoomListBean>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Hands the Disposable to the base presenter under apiType after the
                        // superclass has seen it. The same step appears in every request method.
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean data) {
                        // A response counts as success only when it carries data and its code is
                        // 0. A code of 0 with null data, or data with a nonzero code, both go to
                        // onError with the list error code.
                        if(data.getData() != null && data.getCode() == 0) {
                            getView().getDataSuccess(data.getData(), apiType);
                        }else{
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean data) {
                        // Reports the body's code to the base subscriber; every HttpResult-based
                        // request overrides this the same way.
                        return data.getCode();
                    }
                });
    }
    private void genOnlineLiveList(final int apiType, final int errorType, LiveIndexPresenter.ApiParams params) {
        AlApiService api = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(api.genOnlineLiveList(params.pageNo,params.pageSize),
                new RxSubscriber<LiveRoomListBean>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean data) {
                        // Same success rule as the member room page: non-null data and code 0,
                        // otherwise ERROR_ONLINE_LIVE_LIST.
                        if(data.getData() != null && data.getCode() == 0){
                            getView().getDataSuccess(data.getData(),apiType);
                        }else{
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 保存直播数据
     * @param liveId 直播ID
     */
    private void saveLiveList(final int api_Type, final int errorType, String liveId) {
        // Saves a live entry by its liveId. Unlike the list requests, success passes the whole
        // HttpResult to the view rather than only its data.
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.saveLiveList(liveId),
                new RxSubscriber<HttpResult>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,api_Type);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Failure is routed through _onError, so a bad response body and a call to
                        // _onError from the base subscriber both end in onError(errorType) with
                        // the same code.
                        if(data.getCode() == 0 && data.getData() != null){
                            getView().getDataSuccess(data,api_Type);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        // After the superclass handles the message, it is also shown through
                        // ToastUtils.
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }
    /**
     * 删除直播数据
     * @param liveId 直播ID
     */
    private void deleteLivesList(final int api_Type, final int errorType, String liveId) {
        // Mirrors saveLiveList for deletion: same success rule, the whole HttpResult passed on
        // success, and the same toast and error routing.
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.deleteLivesList(liveId),
                new RxSubscriber<HttpResult>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,api_Type);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if(data.getCode() == 0 && data.getData() != null){
                            getView().getDataSuccess(data,api_Type);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * Fetches the recommended live list. It takes no params, which is why getData can call it
     * before checking params for null.
     */
    private void getRecommendLive(final int apiType, final int errorType) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.getRecommendLive(),
                new RxSubscriber<HttpResult<List<RecommendLiveInfo>>>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<RecommendLiveInfo>> datas) {
                        // Success here depends only on ListUtil finding the list non-empty, not on
                        // the response code. A list it reports as empty is sent to the view as
                        // ERROR_GET_RECOMMEND_LIVE.
                        if(!ListUtil.isEmpty(datas.getData())){
                            getView().getDataSuccess(datas.getData(),apiType);
                        }else{
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<RecommendLiveInfo>> data) {
                        return data.getCode();
                    }
                });
    }

    //获取直播BANNER
    public void getLiveIndexBanner(final int apiType, final int errorType){
            // Unlike the other methods, this one uses doSubscribeData with an RxDataSubscriber,
            // whose _onNext receives the list itself rather than an HttpResult wrapper. So no
            // response code is checked here and no _onResultCode is overridden. The argument "1"
            // is passed to getLiveIndexBanner as is.
            AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
            RxManager.getInstance().doSubscribeData(apiService.getLiveIndexBanner("1"),
                    new RxDataSubscriber<List<LiveIndexBannerBean>>(true) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposables(d,apiType);
                        }

                        @Override
                        protected void _onNext(List<LiveIndexBannerBean> liveIndexBannerBeans) {
                            // An empty banner list is treated as a failure and reported as
                            // ERROR_LIVE_INDEX_BANNER through _onError.
                            if(ListUtil.isNotEmpty(liveIndexBannerBeans)){
                                getView().getDataSuccess(liveIndexBannerBeans,apiType);
                            }else{
                                _onError();
                            }
                        }

                        @Override
                        protected void _onError() {
                            getView().onError(errorType);
                        }
                    });

    }
    /**
     * Loads base info for one room by roomId and passes only the RoomBaseInfoBean payload to the
     * view on success.
     */
    private void getRoomInfo(final int apiType, final int errorType, String roomId) {
        AlApiService apiService = ApiService.getInstance().initService(AlApiService.class);
        RxManager.getInstance().doSubscribe(apiService.getRoomInfo(roomId),
                new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomBaseInfoBean> data) {
                        if(data.getData() != null && data.getCode() == 0){
                            getView().getDataSuccess(data.getData(),apiType);
                        }else{
                            // On a nonzero code or missing data, the server message is toasted but
                            // onError is not called, so the view gets no callback for this case.
                            // Only when _onError runs does the view receive ERROR_GET_ROOM_INFO.
                            ToastUtils.getInstance().show(data.getMsg());
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        // After the superclass handles the message, it is also shown through
                        // ToastUtils.
                        ToastUtils.getInstance().show(errorMsg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<RoomBaseInfoBean> data) {
                        return data.getCode();
                    }
                });
    }

    /**
     * 数据请求参数
     */
    public static class ApiParams {
        /**
         * Paging values, in the form the two room list requests send as pageNo and pageSize.
         */
        public long pageNo;
        public long pageSize;
        /**
         * Identifies one live entry, the form in which save and delete requests use a liveId.
         */
        public String liveId;//直播ID
        public String roomId;//直播间ID

        /**
         * Constructors set only the fields one kind of request reads. Fields left unset keep Java
         * defaults, 0 for the longs and null for the strings, e.g. new ApiParams(roomId) has
         * pageNo 0 and liveId null.
         */
        public ApiParams() {}
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
        public ApiParams(String roomId) {
            this.roomId = roomId;
        }
    }
}
