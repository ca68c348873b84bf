/*
 * Handles the requests of a live room and playback screen by mapping an integer request type to
 * one of nine private methods, each of which gets AlApiService from ApiService.initService and
 * subscribes to the returned call through RxManager. Every subscriber hands its Disposable,
 * together with the request type, to addDisposables. It reports success to the view through
 * getDataSuccess(result, type) and failure through onError with the matching negative code.
 * RxSubscriber callbacks receive the whole HttpResult and check its code and data here, while
 * RxDataSubscriber callbacks receive the unwrapped bean. The two appointment requests send their
 * string argument as a JSON request body rather than as an id, and ApiParams is a nested holder
 * for room, member and record ids.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.LiveAppointmentBean;
import com.prirevo.app.bean.LivePlaybackBean;
import com.prirevo.app.bean.LiveRoomDetailInfo;
import com.prirevo.app.bean.PusherInfoBean;
import com.prirevo.app.bean.RoomBaseInfoBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LivePlayBackPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes come in pairs where the error code is the negation of the success type, for
     * example 13 and -13 for the playback detail, so the view can tell from the code alone which
     * request finished or failed.
     */
    public static final int TYPE_GET_LIVE_ROOM_DETAIL = 1;
    public static final int ERROR_GET_LIVE_ROOM_DETAIL = -1;
    public static final int TYPE_IS_FOCUS = 3;
    public static final int ERROR_IS_FOCUS = -3;
    public static final int TYPE_SAVE_LIVE_LIST = 4;
    public static final int ERROR_SAVE_LIVE_LIST = -4;
    public static final int TYPE_DELETE_FANS = 5;
    public static final int ERROR_DELETE_FANS = -5;
    public static final int TYPE_GET_ROOM_INFO = 6;
    public static final int ERROR_GET_ROOM_INFO = -6;
    public static final int TYPE_GET_LIVE_INFO = 9;
    public static final int ERROR_GET_LIVE_INFO = -9;
    public static final int TYPE_SAVE_LIVE_APPOINTMENT = 11;
    public static final int ERROR_SAVE_LIVE_APPOINTMENT = -11;
    public static final int TYPE_DELETE_LIVE_APPOINTMENT = 12;
    public static final int ERROR_DELETE_LIVE_APPOINTMENT = -12;
    public static final int TYPE_PLAYBACK_LIVE_DETAIL = 13;
    public static final int ERROR_PLAYBACK_LIVE_DETAIL = -13;

    public LivePlayBackPresenter(IAppStringContract.IView view) {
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

    /**
     * Only the first string param is passed on and any further params are ignored. A type with no
     * case, such as 2 or 10, falls through the switch, so nothing is requested and the view gets
     * no callback. Example: getData(TYPE_IS_FOCUS, "m1") calls isFocus(3, -3, "m1").
     */
    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(type, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0, params));
                break;
            case TYPE_IS_FOCUS:
                isFocus(type, ERROR_IS_FOCUS, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_LIST:
                saveLiveList(type, ERROR_SAVE_LIVE_LIST, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_FANS:
                deleteLivesList(type, ERROR_DELETE_FANS, StringUtil.getString(0, params));
                break;
            case TYPE_GET_ROOM_INFO:
                getRoomInfo(type, ERROR_GET_ROOM_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(type, ERROR_GET_LIVE_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_APPOINTMENT:
                saveLiveAppointment(type, ERROR_SAVE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_LIVE_APPOINTMENT:
                deleteLiveAppointment(type, ERROR_DELETE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_PLAYBACK_LIVE_DETAIL:
                playBackLiveDetail(type, ERROR_PLAYBACK_LIVE_DETAIL, StringUtil.getString(0, params));
                break;
        }

    }

    /**
     * 获取直播间基本信息
     */
    private void getRoomInfo(final int type, final int error, String liveRoomId) {
        // An RxSubscriber over HttpResult is used so this method can inspect the server code and
        // message itself before anything reaches the view.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .getRoomInfo(liveRoomId), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Called after super.onSubscribe. It registers the subscription with the base
                // presenter under the request type, and every request method in this class repeats
                // this step.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> t) {
                // Success needs both non-null data and code 0. Otherwise the server message is
                // shown through showApiMsg and _onError reports -6 to the view, so the view gets
                // exactly one callback for each delivered result.
                if (t.getData() != null && t.getCode() == 0) {
                    getView().getDataSuccess(t.getData(), type);
                } else {
                    ToastUtils.getInstance().showApiMsg(t.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            // Exposes the server code of the HttpResult to RxSubscriber; each RxSubscriber in this
            // class overrides it the same way.
            @Override
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> data) {
                return data.getCode();
            }
        });
    }

    /**
     * 通过直播房间id获取直播房间详情
     */
    private void getLiveRoomDetailById(final int type, final int error, String liveRoomId) {
        // doSubscribeData with RxDataSubscriber delivers the LiveRoomDetailInfo bean directly, so
        // no server code is checked in this method.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService.class)
                .getLiveRoomDetailById(liveRoomId), new RxDataSubscriber<LiveRoomDetailInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveRoomDetailInfo t) {
                // A null detail is dropped: neither getDataSuccess nor onError is called for it.
                if (t != null) {
                    getView().getDataSuccess(t, type);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * 获取主播信息
     */
    private void getLiveInfo(final int type, final int error, String liveRoomId) {
        // Uses the same HttpResult check as getRoomInfo, but its failure branch differs, as
        // described below.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .getLiveInfo(liveRoomId), new RxSubscriber<HttpResult<PusherInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<PusherInfoBean> t) {
                // A non-zero code or null data only shows the message through show rather than
                // showApiMsg and does not call onError. The view gets -9 only when _onError runs.
                if (t.getData() != null && t.getCode() == 0) {
                    getView().getDataSuccess(t.getData(), type);
                } else {
                    ToastUtils.getInstance().show(t.getMsg());
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<PusherInfoBean> data) {
                return data.getCode();
            }
        });
    }

    /**
     * 是否关注
     */
    private void isFocus(final int type, final int error, String memberId) {
        // The argument is a member id, not a room id, and it is passed through unchanged.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .isFocus(memberId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult response) {
                // The view receives the whole HttpResult, not getData(), so it must read the
                // result from the wrapper. A non-zero code or null data reports -3 directly,
                // without a toast.
                if (response.getCode() == 0 && response.getData() != null) {
                    getView().getDataSuccess(response, type);
                } else {
                    getView().onError(error);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    /**
     * 添加直播开播提醒\关注
     */
    private void saveLiveList(final int type, final int error, String memberId) {
        // The same member id shape as isFocus, and success is reported under type 4.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .saveLiveList(memberId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult response) {
                // Only the code is checked, so a success can carry null data. A non-zero code goes
                // through _onError, which also shows the fixed failure toast.
                if (response.getCode() == 0) {
                    getView().getDataSuccess(response, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                // Reports -4 to the view before showing the fixed failure toast.
                getView().onError(error);
                ToastUtils.getInstance().show("关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }

        });
    }


    /**
     * 通过id删除开播提醒
     */
    private void deleteLivesList(final int type, final int error, String id) {
        // Mirrors saveLiveList with an id argument: code 0 alone means success, and anything else
        // reports -5 and shows its own fixed failure toast.
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(AlApiService.class)
                .deleteLivesList(id), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult response) {
                if (response.getCode() == 0) {
                    getView().getDataSuccess(response, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
                ToastUtils.getInstance().show("取消关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        });
    }

    /**
     * 直播回放详情
     */
    private void playBackLiveDetail(final int type, final int error, String id) {
        // The playback bean arrives unwrapped through RxDataSubscriber and is reported under type
        // 13.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService.class)
                .playBackLiveDetail(id), new RxDataSubscriber<LivePlaybackBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LivePlaybackBean t) {
                // Passes the bean on without a null check, unlike getLiveRoomDetailById.
                getView().getDataSuccess(t, type);
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }


    /**
     * 预约回放
     */
    private void saveLiveAppointment(final int type, final int error, String data) {
        // The data string is sent as the request body exactly as given, so the caller must pass
        // ready JSON text; okhttp encodes it in UTF-8, the charset named in the media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // The response arrives as an unwrapped LiveAppointmentBean, with success under 11 and
        // failure under -11.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService.class)
                .saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveAppointmentBean t) {
                getView().getDataSuccess(t, type);
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * 取消预约回放
     */
    private void deleteLiveAppointment(final int type, final int error, String data) {
        // Builds the same JSON body as saveLiveAppointment from the caller's string; results are
        // reported under 12 and -12.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                .initService(AlApiService.class)
                .saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveAppointmentBean t) {
                getView().getDataSuccess(t, type);
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }
        });
    }

    /**
     * Plain mutable holder for three ids. The no-argument constructor leaves all of them null, and
     * the two-argument constructor leaves id null.
     */
    public static class ApiParams {
        private String liveRoomId;
        private String memberId;
        private String id;

        public ApiParams() {
        }

        /**
         * The argument order is id, liveRoomId, memberId, which differs from the two-argument form
         * where liveRoomId comes first.
         */
        public ApiParams(String id, String liveRoomId, String memberId) {
            this.id = id;
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }

        public ApiParams(String liveRoomId, String memberId) {
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }


        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
