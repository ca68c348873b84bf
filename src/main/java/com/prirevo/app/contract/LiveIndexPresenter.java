/*
 * Turns integer request codes from the live index screen into network calls and reports each
 * result back to the view. getData picks a private request method by type code, and passes along
 * the matching negative error code and any fields it needs from ApiParams. Each request method
 * subscribes through RxManager with an anonymous RxSubscriber or RxDataSubscriber. That subscriber
 * registers its Disposable with addDisposables under the request type, then calls
 * getView().getDataSuccess(data, apiType) or getView().onError(errorType). The view tells
 * responses apart only by the type code it gets back, so each request type must keep its own code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LiveIndexBannerBean;
import com.prirevo.app.bean.LivePlaybackPrdBean;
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

/**
 * Each request method follows the same pattern. Its anonymous subscriber captures apiType and
 * errorType as finals, and the view receives exactly one of them per handled response.
 */
public class LiveIndexPresenter extends BaseMvpPresenter<ILiveIndexContract.IView> implements ILiveIndexContract.IPresenter {

    /**
     * These codes are sent back unchanged as the apiType argument of getDataSuccess, so the view's
     * handling has to use these same values.
     */
    public final static int TYPE_HAVING_LIVE_ROOM_LIST = 1; //获取直播间列表
    public final static int TYPE_GET_ROOM_INFO = 2;         //获取直播间信息
    public final static int TYPE_ONLINE_LIVE_LIST = 3;      //在线课程列表
    public final static int TYPE_GET_RECOMMEND_LIVE = 4;       //精选左侧推荐直播
    public final static int TYPE_SAVE_LIVE_LIST = 5;        //在线课程收藏
    public final static int TYPE_DELETE_LIVE_LIST = 6;        //在线课程取消收藏
    public final static int TYPE_LIVE_INDEX_BANNER = 7;        //直播页BANNER
    public final static int TYPE_PLAYBACK_LIST = 10;        //直播回放

    /**
     * Each error code is the negation of its request type, for example TYPE_PLAYBACK_LIST 10 pairs
     * with ERROR_PLAYBACK_LIST -10. getData hands each request method the matching pair.
     */
    public final static int ERROR_HAVING_LIVE_ROOM_LIST = -1;   //ERROR_获取直播间列表
    public final static int ERROR_GET_ROOM_INFO = -2;           //ERROR_获取直播间信息
    public final static int ERROR_ONLINE_LIVE_LIST = -3;        //ERROR_在线课程列表
    public final static int ERROR_GET_RECOMMEND_LIVE = -4;         //ERROR_精选左侧推荐直播
    public final static int ERROR_SAVE_LIVE_LIST = -5;          //ERROR_在线课程收藏
    public final static int ERROR_DELETE_LIVE_LIST = -6;          //ERROR_在线课程取消收藏
    public final static int ERROR_LIVE_INDEX_BANNER = -7;          //ERROR_直播页BANNER
    public final static int ERROR_PLAYBACK_LIST = -10;          //ERROR_直播回放

    public LiveIndexPresenter(ILiveIndexContract.IView view) {
        super(view);
    }

    /**
     * Only delegates to BaseMvpPresenter. The Disposables registered through addDisposables are
     * not touched here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the shared empty view object declared on the contract, which the base class asks for
     * through this hook.
     */
    @Override
    protected ILiveIndexContract.IView getEmptyView() {
        return ILiveIndexContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        /* apiType:请求类型 errorType:请求失败类型 */
        if(type == TYPE_GET_RECOMMEND_LIVE){
            getRecommendLive(type,ERROR_GET_RECOMMEND_LIVE); //推荐左侧直播
            return;
        }
        if(type == TYPE_LIVE_INDEX_BANNER){
            getLiveIndexBanner(type,ERROR_LIVE_INDEX_BANNER); //直播间 Banner
            return;
        }
        if(type == TYPE_PLAYBACK_LIST){
            playBackLivePage(type,ERROR_PLAYBACK_LIST); //直播回放
            return;
        }
        // Every remaining type reads a field from apiParams. A null here is only logged, and the
        // view gets neither a success nor an error callback.
        if (apiParams == null) {
            LogUtils.w("HttpRequest", "...请求参数为空");
            return;
        }

        // A type code with no case, such as 8, falls out of the switch without any request or
        // callback.
        switch (type) {
            case TYPE_HAVING_LIVE_ROOM_LIST:
                havingLiveRoomPage(type, ERROR_HAVING_LIVE_ROOM_LIST); //获取直播间列表
                return;
            case TYPE_GET_ROOM_INFO:
                // roomId is passed as is. If ApiParams was built with the paging constructor it is
                // still null.
                getRoomInfo(type, ERROR_GET_ROOM_INFO, apiParams.roomId); //获取直播间信息
                return;
            case TYPE_ONLINE_LIVE_LIST:
                genOnlineLiveList(type, ERROR_ONLINE_LIVE_LIST, apiParams); //在线课程列表
                return;
            case TYPE_SAVE_LIVE_LIST:
                saveLiveList(type, ERROR_SAVE_LIVE_LIST, apiParams.liveId); //在线课程收藏
                return;
            case TYPE_DELETE_LIVE_LIST:
                deleteLivesList(type, ERROR_DELETE_LIVE_LIST, apiParams.liveId); //在线课程取消收藏
                return;
        }
    }

// -----------------------------------------------------------------------------------

    /**
     * 获取直播间列表
     *
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void havingLiveRoomPage(final int apiType, final int errorType) {
        // Always asks for page 1 with size 100 and ignores apiParams, even though getData requires
        // apiParams to be non-null for this type.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).havingLiveRoomPage(1L, 100L), new RxSubscriber<LiveRoomListBean>(true) {
            // Registers the subscription under apiType with the presenter's disposable tracking
            // before any result arrives. Every request method here does the same.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LiveRoomListBean result) {
                // Success needs both non-null data and code 0. A response with code 0 but null
                // data is reported as ERROR_HAVING_LIVE_ROOM_LIST.
                if (result.getData() != null && result.getCode() == 0){
                    getView().getDataSuccess(result.getData(),apiType);
                }else {
                    getView().onError(errorType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(LiveRoomListBean result) {
                return result.getCode();
            }

        });
    }


// -----------------------------------------------------------------------------------

    /**
     * 直播回放
     *
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void playBackLivePage(final int apiType, final int errorType) {
        // The page number and size are fixed strings, "1" and "100", so only the first hundred
        // playback entries can be requested.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).playBackLivePage("1", "100"),
                new RxSubscriber<HttpResult<LivePlaybackPrdBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<LivePlaybackPrdBean> result) {
                        // An empty records list counts as a failure. For example, code 0 with zero
                        // records goes to _onError and the view receives -10. On success only the
                        // records list is passed on, not the page object around it.
                        if (result.getCode() == 0 && result.getData() != null && ListUtil.isNotEmpty(result.getData().getRecords())) {
                            getView().getDataSuccess(result.getData().getRecords(), apiType);
                        } else {
                            // Calls this subscriber's own _onError, so the view gets the same
                            // error code as on a network failure.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LivePlaybackPrdBean> result) {
                        return result.getCode();
                    }
                });
    }

// -----------------------------------------------------------------------------------

    /**
     * 获取直播间信息
     *
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void getRoomInfo(final int apiType, final int errorType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getRoomInfo(roomId), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> result) {
                // Same success test as the room list: data present and code 0.
                if (result.getData() != null && result.getCode() == 0){
                    getView().getDataSuccess(result.getData(),apiType);
                } else {
                    // On a failed response the server message is only toasted. Unlike the other
                    // requests, the view gets no onError callback, so it cannot tell this case
                    // apart from a pending request.
                    ToastUtils.getInstance().show(result.getMsg());
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> result) {
                return result.getCode();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }
        });
    }


// -----------------------------------------------------------------------------------

    /**
     * 在线课程列表
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void genOnlineLiveList(final int apiType, final int errorType, ApiParams apiParams) {
        // Paging comes from apiParams.pageNo and pageSize, which only the ApiParams(long, long)
        // constructor sets. Otherwise both stay 0.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .genOnlineLiveList(apiParams.pageNo, apiParams.pageSize),
                new RxSubscriber<LiveRoomListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean result) {
                        // The whole data object is forwarded, and a missing one is reported as
                        // ERROR_ONLINE_LIVE_LIST.
                        if (result.getData() != null && result.getCode() == 0){
                            getView().getDataSuccess(result.getData(),apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean result) {
                        return result.getCode();
                    }
                });
    }

// -----------------------------------------------------------------------------------

    /**
     * 在线课程收藏
     *
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void saveLiveList(final int apiType, final int errorType, String liveId) {
        // The response uses raw HttpResult, so its data is untyped. It is only checked for null
        // and never read.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveLiveList(liveId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // On success the whole HttpResult is passed to the view, not its data, so the view
                // handles TYPE_SAVE_LIVE_LIST by reading the wrapper.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            // Adds a ToastUtils message on top of whatever the base showErrorToast does, as
            // getRoomInfo does.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }
        });
    }

// -----------------------------------------------------------------------------------

    /**
     * 在线课程取消预约
     *
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void deleteLivesList(final int apiType, final int errorType, String liveId) {
        // Mirrors saveLiveList but calls deleteLivesList with the same liveId field from
        // ApiParams.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).deleteLivesList(liveId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // Same rule as saving: code 0 and non-null data, otherwise the view receives
                // ERROR_DELETE_LIVE_LIST through _onError.
                if (result.getCode() == 0 && result.getData() != null) {
                    getView().getDataSuccess(result, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            // Shows the failure message through ToastUtils after the base handling.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    //-----------------------------------------------------------------------------------

    /**
     * 推荐左侧直播
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    private void getRecommendLive(final int apiType, final int errorType) {
        // Needs no input. getData sends this type before checking apiParams, so it also works with
        // a null ApiParams.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getRecommendLive(),
                new RxSubscriber<HttpResult<List<RecommendLiveInfo>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<RecommendLiveInfo>> result) {
                        // Only the list is checked. Unlike the other requests, _onNext never reads
                        // the response code, so a non-empty list is forwarded whatever code came
                        // with it.
                        if (!ListUtil.isEmpty(result.getData())){
                            getView().getDataSuccess(result.getData(),apiType);
                            return;
                        }
                        // A null or empty list is reported as ERROR_GET_RECOMMEND_LIVE, just like
                        // a transport failure.
                        getView().onError(errorType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<RecommendLiveInfo>> result) {
                        return result.getCode();
                    }
                });
    }

    /**
     * 直播页Banner
     * @param apiType   请求类型
     * @param errorType 请求失败类型
     */
    public void getLiveIndexBanner(final int apiType, final int errorType) {
        // Uses doSubscribeData with RxDataSubscriber, so _onNext receives the list itself instead
        // of an HttpResult. There is no response code to check and no _onResultCode override. The
        // argument "1" is fixed.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getLiveIndexBanner("1"),
                new RxDataSubscriber<List<LiveIndexBannerBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<LiveIndexBannerBean> result) {
                        // An empty or null banner list goes to _onError, so the view receives -7
                        // instead of an empty success.
                        if (ListUtil.isNotEmpty(result)){
                            getView().getDataSuccess(result,apiType);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }
// -----------------------------------------------------------------------------------

    public static class ApiParams {
        public long pageNo;                            //page
        public long pageSize;                          //页面大小
        public String roomId;                          //直播间ID
        public String liveId;                          //在线课程ID

        /**
         * Leaves roomId and liveId null, so an object built this way suits only
         * TYPE_ONLINE_LIVE_LIST unless fields are set afterwards.
         */
        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        /**
         * All fields keep their defaults: 0 paging and null ids. The parameterless request types
         * accept this or null.
         */
        public ApiParams() {
        }

        /**
         * Paging stays 0, so this form suits TYPE_GET_ROOM_INFO only.
         */
        public ApiParams(String roomId) {
            this.roomId = roomId;
        }
    }
// -----------------------------------------------------------------------------------
}
