/*
 * Loads a member's live-streaming data: a playback list, a list of prepared lives, and the
 * member's own room info. getData maps each type to a loader. The two list loaders take a page
 * number and page size from the first two params, while the room-info request takes none. Each
 * subscriber sends data to getDataSuccess under the request type only when the code is 0 and data
 * is present. Otherwise it reports the matching negative error code through onError. The room-info
 * subscriber stores its disposable in mDisposables directly rather than through addDisposables
 * with the type.
 */
package com.prirevo.app.contract2;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.bean.LiveRoomListBean;
import com.prirevo.app.bean.RoomInfoBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class LivePersonalCenterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public final static int TYPE_PLAYBACK_LIVE_LIST = 1;
    public final static int ERROR_PLAYBACK_LIVE_LIST = -1;

    public final static int TYPE_PREPARE_LIVE_LIST = 2;
    public final static int ERROR_PREPARE_LIVE_LIST = -2;

    public final static int TYPE_GET_ROOM_INFO = 3;
    public final static int ERROR_GET_ROOM_INFO = -3;

    public LivePersonalCenterPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // Example: getData(1, "2", "10") asks for playback page "2" with size "10". The params are
        // read by index through StringUtil.getString, so their order matters. Type 3 ignores
        // params, and unknown types do nothing.
        switch (apiType) {
            case TYPE_PLAYBACK_LIVE_LIST:
                getLivePcPlaybackList(apiType, ERROR_PLAYBACK_LIVE_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_PREPARE_LIVE_LIST:
                getLivePcPrepareList(apiType, ERROR_PREPARE_LIVE_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GET_ROOM_INFO:
                getRoomInfoByMemberId(apiType, ERROR_GET_ROOM_INFO);
                break;
            default:
                break;
        }
    }

    /**
     * 查询该用户的直播间信息
     */
    private void getRoomInfoByMemberId(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getRoomInfoByMemberId(),
                new RxSubscriber<HttpResult<RoomInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The disposable goes straight into mDisposables instead of through
                        // addDisposables, so it is not tied to apiType the way the other loaders'
                        // disposables are.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomInfoBean> result) {
                        // Code 0 with non-null data succeeds. Anything else calls onError directly
                        // with the same -3 that a stream failure gives.
                        if (result.getCode() == 0 && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<RoomInfoBean> roomInfoBeanHttpResult) {
                        // Returns 0 whatever the response says. The code is checked in _onNext.
                        return 0;
                    }
                });
    }

    /**
     * pageNo and pageSize are passed through unchanged as strings. The result is reported as one
     * LivePlaybackPrdBean without unpacking it, so an empty page still counts as a success when
     * the data is non-null.
     */
    private void getLivePcPlaybackList(final int apiType, final int errorType, String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getLivePcPlaybackList(pageNo, pageSize),
                new RxSubscriber<HttpResult<LivePlaybackPrdBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LivePlaybackPrdBean> livePlaybackPrdBeanHttpResult) {
                        // Returns the real response code, unlike getRoomInfoByMemberId.
                        return livePlaybackPrdBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<LivePlaybackPrdBean> result) {
                        if (result.getCode() == 0 && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }
                });
    }

    /**
     * LiveRoomListBean itself carries the code and the data, so this subscriber is typed on it
     * directly rather than on HttpResult.
     */
    private void getLivePcPrepareList(final int apiType, final int errorType, String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getLivePcPrepareList(pageNo, pageSize),
                new RxSubscriber<LiveRoomListBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean data) {
                        return data.getCode();
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean result) {
                        // Missing data or a non-zero code reports -2 straight to the view. The
                        // data object is passed on as it is, with no emptiness check.
                        if (result.getData() != null && result.getCode() == 0) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }
                });
    }

}
