/*
 * Drives the live-room screen's server calls. getData maps each TYPE constant to one handler,
 * which reads its string arguments by position and carries the type along with its matching
 * negative ERROR code. Handlers use two response styles: doSubscribe with an HttpResult whose code
 * and data are checked here, or doSubscribeData with an already unwrapped bean. Every handler
 * passes its Disposable and apiType to addDisposables, and results reach the view through
 * getDataSuccess or onError tagged with those codes.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LiveGetRedPacketBean;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.bean.RoomWatchNumBean;
import com.prirevo.app.bean.ThumbUpBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * No type 7 or error -7 is defined, so getData treats 7 like any unknown type.
 */
public class LiveAnchorPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_GET_LIVE_ROOM_DETAIL = 1;
    public static final int TYPE_MEMBER_THUMBUP = 2;
    public static final int TYPE_IS_FOCUS = 3;
    public static final int TYPE_SAVE_LIVE = 4;
    public static final int TYPE_DELETE_FANS = 5;
    public static final int TYPE_GET_ROOM_INFO = 6;
    public static final int TYPE_GET_ROOM_WATCH_NUM = 8;
    public static final int TYPE_GET_LIVE_INFO = 9;
    public static final int TYPE_GET_RED_PACKET = 10;

    public static final int ERROR_GET_LIVE_ROOM_DETAIL = -1;
    public static final int ERROR_MEMBER_THUMBUP = -2;
    public static final int ERROR_IS_FOCUS = -3;
    public static final int ERROR_SAVE_LIVE = -4;
    public static final int ERROR_DELETE_FANS = -5;
    public static final int ERROR_GET_ROOM_INFO = -6;
    public static final int ERROR_GET_ROOM_WATCH_NUM = -8;
    public static final int ERROR_GET_LIVE_INFO = -9;
    public static final int ERROR_GET_RED_PACKET = -10;

    public LiveAnchorPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... object) {
        // Arguments are read with StringUtil.getString by index. Only TYPE_MEMBER_THUMBUP reads
        // more than one, taking userId, liveUserId and roomId from indexes 0, 1 and 2 in that
        // order. Unknown types make no request.
        switch (type) {
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(type, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0, object));
                break;
            case TYPE_MEMBER_THUMBUP:
                memberThumbUp(type, ERROR_MEMBER_THUMBUP, StringUtil.getString(0, object),
                        StringUtil.getString(1, object), StringUtil.getString(2, object));
                break;
            case TYPE_IS_FOCUS:
                isFocus(type, ERROR_IS_FOCUS, StringUtil.getString(0, object));
                break;
            case TYPE_SAVE_LIVE:
                saveLiveList(type, ERROR_SAVE_LIVE, StringUtil.getString(0, object));
                break;
            case TYPE_DELETE_FANS:
                deleteLivesList(type, ERROR_DELETE_FANS, StringUtil.getString(0, object));
                break;
            case TYPE_GET_ROOM_INFO:
                getRoomInfo(type, ERROR_GET_ROOM_INFO, StringUtil.getString(0, object));
                break;
            case TYPE_GET_ROOM_WATCH_NUM:
                roomWatchNum(type, ERROR_GET_ROOM_WATCH_NUM, StringUtil.getString(0, object));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(type, ERROR_GET_LIVE_INFO, StringUtil.getString(0, object));
                break;
            case TYPE_GET_RED_PACKET:
                getRedPacket(type, ERROR_GET_RED_PACKET, StringUtil.getString(0, object));
                break;
            default:
                break;
        }

    }

    /**
     * On a non-zero code or a missing payload, this shows the server's message as a toast and does
     * not call onError, so the view gets no callback at all. onError fires only from _onError.
     * getLiveInfo and roomWatchNum follow the same pattern.
     */
    private void getRoomInfo(int apiType, final int errorType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getRoomInfo(roomId), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> data) {
                if (data.getData() == null || data.getCode() != 0) {
                    ToastUtils.getInstance().show(data.getMsg());
                } else {
                    // Passes the unwrapped RoomBaseInfoBean, not the HttpResult.
                    getView().getDataSuccess(data.getData(), apiType);
                }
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
     * The bean arrives already unwrapped; a null bean is dropped with no view callback.
     */
    private void getLiveRoomDetailById(int apiType, final int errorType, String id) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .getLiveRoomDetailById(id), new RxDataSubscriber<LiveRoomDetailInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LiveRoomDetailInfo data) {
                if (data != null) {
                    getView().getDataSuccess(data, apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Same checks as getRoomInfo, yielding a PusherInfoBean for the user id.
     */
    private void getLiveInfo(int apiType, final int errorType, String userId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .getLiveInfo(userId), new RxSubscriber<HttpResult<PusherInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<PusherInfoBean> data) {
                if (data.getData() == null || data.getCode() != 0) {
                    ToastUtils.getInstance().show(data.getMsg());
                } else {
                    getView().getDataSuccess(data.getData(), apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<PusherInfoBean> data) {
                return data.getCode();
            }
        });
    }


    /**
     * Same checks as getRoomInfo, yielding a RoomWatchNumBean for the room id.
     */
    private void roomWatchNum(int apiType, final int errorType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .roomWatchNum(roomId), new RxSubscriber<HttpResult<RoomWatchNumBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<RoomWatchNumBean> data) {
                if (data.getData() == null || data.getCode() != 0) {
                    ToastUtils.getInstance().show(data.getMsg());
                } else {
                    getView().getDataSuccess(data.getData(), apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<RoomWatchNumBean> data) {
                return data.getCode();
            }
        });
    }

    /**
     * The ThumbUpBean is forwarded without the null check that getLiveRoomDetailById applies.
     */
    private void memberThumbUp(int apiType, int errorType, String userId,
                               String liveUserId, String roomId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class)
                .memberThumbup(userId, liveUserId, roomId), new RxDataSubscriber<ThumbUpBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(ThumbUpBean data) {
                getView().getDataSuccess(data, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Unlike getRoomInfo, a non-zero code or null data here goes to onError. On success the whole
     * HttpResult is passed, so the view reads getData itself.
     */
    private void isFocus(int apiType, final int errorType, String liveUserId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .isFocus(liveUserId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() != 0 || data.getData() == null) {
                    getView().onError(errorType);
                } else {
                    getView().getDataSuccess(data, apiType);
                }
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
     * Success depends on code 0 alone, and the data may be null. Any other code goes through
     * _onError, so the view sees errorType and the user sees a fixed failure toast.
     */
    private void saveLiveList(int apiType, final int errorType, String liveUserId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .saveLiveList(liveUserId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                // This fixed toast appears both on transport errors and on a non-zero code routed
                // here from _onNext.
                ToastUtils.getInstance().show("关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    /**
     * Mirrors saveLiveList for the opposite action, with the same code-0 rule and its own fixed
     * failure toast.
     */
    private void deleteLivesList(int apiType, final int errorType, String liveUserId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class)
                .deleteLivesList(liveUserId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                ToastUtils.getInstance().show("取消关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    private void getRedPacket(int apiType, int errorType, String userId) {
        // When no user is logged in, this returns before any request and calls neither
        // getDataSuccess nor onError, so the view receives no reply.
        if (!TCUserMgr.getInstance().isLogin()) return;

        // Whatever string arrives at index 0 becomes the raw JSON body unchanged.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userId);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .getRedPacket(requestBody), new RxSubscriber<HttpResult<LiveGetRedPacketBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<LiveGetRedPacketBean> data) {
                // The full HttpResult is forwarded without checking its code or data, so the view
                // must inspect both.
                getView().getDataSuccess(data, apiType);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveGetRedPacketBean> data) {
                return 0;
            }
        });
    }


    /**
     * Request holder with defaults of page 1 and page size 3. The first constructor sets only
     * categoryId, and the second sets position, id and status, leaving the other strings null.
     */
    public static class ApiParams {
        public long pageNum = 1;
        public long pageSize = 3;
        public String sortType;
        public String sortName;
        public String id;
        public long status;
        public String bindingProductId;
        public String roomId;
        public String roomName;
        public String cover;
        public String roomTheme;
        public String themeId;
        public String goodsId;
        public String keyword;
        public String categoryId;

        public ApiParams(String categoryId) {
            this.categoryId = categoryId;
        }

        public ApiParams(int position, String id, long status) {
            this.position = position;
            this.id = id;
            this.status = status;
        }

        /**
         * Declared after the constructors but assigned by the three-argument one; the one-argument
         * constructor leaves it at 0.
         */
        public int position;

    }
}
