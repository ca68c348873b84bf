/*
 * Runs the server requests behind the live preview screen and reports each result to the view.
 * getData maps an integer request type to one of nine private methods. Each method subscribes to
 * an AlApiService call through RxManager and hands its Disposable, with the request type, to
 * addDisposables. Success goes to getDataSuccess with the same type code. Failures, where the view
 * is told, go to onError with that code negated, so one int tells both which request it was and
 * whether it failed.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.LiveAppointmentBean;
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

public class LivePreViewPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes that the caller passes to getData and that come back in getDataSuccess; each
     * must be positive and unique so its negation below is a unique error code.
     */
    public final static int TYPE_GET_LIVE_ROOM_DETAIL = 1;
    public final static int TYPE_IS_FOCUS = 3;
    public final static int TYPE_SAVE_LIVE_LIST = 4;
    public final static int TYPE_DELETE_LIVE_APPOINTMENT = 12;
    public final static int TYPE_SAVE_LIVE_APPOINTMENT = 11;
    public final static int TYPE_DELETE_FANS = 5;
    public final static int TYPE_GET_ROOM_INFO = 6;
    public final static int TYPE_GET_LIVE_INFO = 9;
    public final static int TYPE_SELECT_LIVE_APPOINTMENT = 10;

    /**
     * Error codes are the request codes negated, e.g. TYPE_SELECT_LIVE_APPOINTMENT 10 becomes -10,
     * so a view can tell a failure from a success by sign alone.
     */
    public final static int ERROR_GET_LIVE_ROOM_DETAIL = TYPE_GET_LIVE_ROOM_DETAIL * -1;
    public final static int ERROR_IS_FOCUS = TYPE_IS_FOCUS * -1;
    public final static int ERROR_SAVE_LIVE_LIST = TYPE_SAVE_LIVE_LIST * -1;
    public final static int ERROR_DELETE_LIVE_APPOINTMENT = TYPE_DELETE_LIVE_APPOINTMENT * -1;
    public final static int ERROR_SAVE_LIVE_APPOINTMENT = TYPE_SAVE_LIVE_APPOINTMENT * -1;
    public final static int ERROR_DELETE_FANS = TYPE_DELETE_FANS * -1;
    public final static int ERROR_GET_ROOM_INFO = TYPE_GET_ROOM_INFO * -1;
    public final static int ERROR_GET_LIVE_INFO = TYPE_GET_LIVE_INFO * -1;
    public final static int ERROR_SELECT_LIVE_APPOINTMENT = TYPE_SELECT_LIVE_APPOINTMENT * -1;

    public LivePreViewPresenter(IAppStringContract.IView tView) {
        super(tView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the contract's shared empty view to BaseMvpPresenter.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }


    /**
     * Holder for a room id, a record id and a member id; the two-argument constructor leaves id
     * null.
     */
    public static class ApiParams {
        private String liveRoomId;
        private String id;
        private String memberId;

        public ApiParams() {
        }

        public ApiParams(String liveRoomId, String memberId) {
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }

        public ApiParams(String id, String liveRoomId, String memberId) {
            this.id = id;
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


    /**
     * Each case reads only the first string of args and forwards it with the matching success and
     * error codes; a type that no case matches issues no request and calls nothing on the view.
     */
    @Override
    public void getData(int type, String... args) {
        switch (type) {
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(type, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0, args));
                break;
            case TYPE_IS_FOCUS:
                //查询用户是否关注主播
                isFocus(type, ERROR_IS_FOCUS, StringUtil.getString(0, args));
                break;
            case TYPE_SAVE_LIVE_LIST:
                //关注主播
                saveLiveList(type, ERROR_SAVE_LIVE_LIST, StringUtil.getString(0, args));
                break;
            case TYPE_DELETE_FANS:
                //删除关注
                deleteLivesList(type, ERROR_DELETE_FANS, StringUtil.getString(0, args));
                break;
            case TYPE_GET_ROOM_INFO:
                //直播大厅房间
                getRoomInfo(type, ERROR_GET_ROOM_INFO, StringUtil.getString(0, args));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(type, ERROR_GET_LIVE_INFO, StringUtil.getString(0, args));
                break;
            case TYPE_SELECT_LIVE_APPOINTMENT:
                //查询预约
                selectLiveAppointment(type, ERROR_SELECT_LIVE_APPOINTMENT, StringUtil.getString(0, args));
                break;
            case TYPE_SAVE_LIVE_APPOINTMENT:
                //保存预约
                saveLiveAppointment(type, ERROR_SAVE_LIVE_APPOINTMENT, StringUtil.getString(0, args));
                break;
            case TYPE_DELETE_LIVE_APPOINTMENT:
                //取消预约
                deleteLiveAppointment(type, ERROR_DELETE_LIVE_APPOINTMENT, StringUtil.getString(0, args));
                break;
        }
    }

    /**
     * Loads a room's base info; the true passed to RxSubscriber and the _onResultCode override are
     * consumed by RxSubscriber, which reads the server code from the HttpResult.
     */
    private void getRoomInfo(final int type, final int erroType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getRoomInfo(roomId), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription under this request type with the base presenter.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> alHttpResult) {
                // Counts as success only when the server code is 0 and data is present; a code-0
                // reply with null data still fails.
                if (alHttpResult.getData() != null && alHttpResult.getCode() == 0) {
                    getView().getDataSuccess(alHttpResult.getData(), type);
                } else {
                    // On failure the server message is shown through showApiMsg and then _onError
                    // runs, so the view receives ERROR_GET_ROOM_INFO (-6).
                    ToastUtils.getInstance().showApiMsg(alHttpResult.getMsg());
                    _onError();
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
     * Uses doSubscribeData with RxDataSubscriber, so _onNext receives the unwrapped
     * LiveRoomDetailInfo rather than an HttpResult and needs no code check here.
     */
    private void getLiveRoomDetailById(final int type, final int ERROR_TYPE, String liveRoomId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).getLiveRoomDetailById(liveRoomId), new RxDataSubscriber<LiveRoomDetailInfo>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveRoomDetailInfo info) {
                // A null detail object reaches neither getDataSuccess nor onError, so the view
                // gets no callback for it.
                if (info != null) {
                    getView().getDataSuccess(info, type);
                }
            }

            @Override
            protected void _onError() {
                    getView().onError(ERROR_TYPE);
            }
        });
    }


    /**
     * Fetches pusher info for a live room; the success rule matches getRoomInfo (code 0 and data
     * present).
     */
    private void getLiveInfo(final int type, final int ERROR_TYPE, String liveRoomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getLiveInfo(liveRoomId), new RxSubscriber<HttpResult<PusherInfoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<PusherInfoBean> info) {
                if (info.getData() != null && info.getCode() == 0) {
                    getView().getDataSuccess(info.getData(), type);
                } else {
                    // On a failed reply only a toast with the server message is shown; _onError is
                    // not called here, so onError with -9 reaches the view only through the error
                    // path.
                    ToastUtils.getInstance().show(info.getMsg());
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
            }

            @Override
            protected int _onResultCode(HttpResult<PusherInfoBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }


    //查询用户是否关注主播
    private void isFocus(final int type, final int ERROR_TYPE, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).isFocus(id), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Both a non-zero code and a null data field count as failure and report
                // ERROR_IS_FOCUS (-3) directly.
                if (httpResult.getCode() == 0 && httpResult.getData() != null) {
                    // Unlike most requests here, the whole HttpResult is handed to the view, not
                    // just its data, so the view must unwrap it.
                    getView().getDataSuccess(httpResult, type);
                } else {
                    getView().onError(ERROR_TYPE);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    //关注主播

    private void saveLiveList(final int type, final int ERROR_TYPE, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).saveLiveList(id), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Only the server code is checked; a code-0 reply with null data still counts as
                // success.
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errMsg) {
                super.showErrorToast(errMsg);
                ToastUtils.getInstance().show(errMsg);
            }

            // Reports ERROR_SAVE_LIVE_LIST (-4) and shows the fixed "follow failed" toast; reached
            // both from a non-zero code in _onNext and from RxSubscriber's error handling.
            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
                ToastUtils.getInstance().show("关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

        });
    }

    //删除关注
    private void deleteLivesList(final int type, final int ERROR_TYPE, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).deleteLivesList(id), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // Same rule as following: code 0 alone is success, anything else routes to
                // _onError.
                if (httpResult.getCode() == 0) {
                    getView().getDataSuccess(httpResult, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errMsg) {
                super.showErrorToast(errMsg);
                ToastUtils.getInstance().show(errMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
                // Shows the fixed "unfollow failed" toast after reporting ERROR_DELETE_FANS (-5).
                ToastUtils.getInstance().show("取消关注失败");
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    //查询预约
    private void selectLiveAppointment(final int type, final int ERROR_TYPE, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).selectLiveAppointment(id), new RxSubscriber<HttpResult<LiveAppointmentBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<LiveAppointmentBean> httpResult) {
                // status starts empty so a non-zero code or missing data falls through to the
                // error branch without dereferencing null data.
                String status = "";
                if (httpResult.getCode() == 0 && httpResult.getData() != null) {
                    status = httpResult.getData().getStatus();
                }
                // Only a status of exactly "0" counts as success; e.g. code 0 with status "1"
                // calls _onError and the view receives ERROR_SELECT_LIVE_APPOINTMENT (-10).
                if ("0".equals(status)) {
                    getView().getDataSuccess(httpResult.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errMsg) {
                super.showErrorToast(errMsg);
                ToastUtils.getInstance().show(errMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveAppointmentBean> httpResult) {
                return httpResult.getCode();
            }

        });
    }

    //预约
    private void saveLiveAppointment(final int type, final int ERROR_TYPE, String id) {
        // The string argument is sent as the raw request body with a JSON UTF-8 content type, so
        // the caller must pass already-formed JSON text rather than a bare id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), id);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveAppointmentBean liveAppointmentBean) {
                // The appointment object is passed on as received with type 11; there is no null
                // check here.
                getView().getDataSuccess(liveAppointmentBean, type);
            }

            @Override
            public void showErrorToast(String errMsg) {
                super.showErrorToast(errMsg);
                ToastUtils.getInstance().show(errMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
            }
        });
    }

    //取消预约
    private void deleteLiveAppointment(final int type, final int ERROR_TYPE, String id) {
        // Builds the body the same way as saveLiveAppointment: the argument must already be JSON
        // text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), id);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService.class).saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }


            @Override
            protected void _onNext(LiveAppointmentBean liveAppointmentBean) {
                // Reports the returned appointment with TYPE_DELETE_LIVE_APPOINTMENT (12), and
                // errors with -12.
                getView().getDataSuccess(liveAppointmentBean, type);
            }

            @Override
            public void showErrorToast(String errMsg) {
                super.showErrorToast(errMsg);
                ToastUtils.getInstance().show(errMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TYPE);
            }
        });
    }
}
