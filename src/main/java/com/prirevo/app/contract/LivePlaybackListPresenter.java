/*
 * Loads one page of live playback records through MemberApiService.playBackLivePage and passes the
 * page model to the view. getData does not look at the type it is given: it always calls
 * playBackLivePage with the first two string params. Success is reported under the caller's type
 * and failure always as ERROR_PLAYBACK_LIST. The subscriber checks the HttpResult code and data
 * before anything reaches the view.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LivePlaybackPrdBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class LivePlaybackListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_PLAYBACK_LIST = 10;
    public static final int ERROR_PLAYBACK_LIST = -10;

    public LivePlaybackListPresenter(IAppStringContract.IView view) {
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
     * Example: getData(10, "p", "1") leads to playBackLivePage(10, -10, "p", "1"). With another
     * type such as 4, success is reported as 4 but failure still as -10.
     */
    @Override
    public void getData(int type, String... params) {
        playBackLivePage(type, ERROR_PLAYBACK_LIST,
                StringUtil.getString(0, params), StringUtil.getString(1, params));
    }

    /**
     * 获取直播回放列表
     */
    private void playBackLivePage(final int type, final int error, String params, String isEnd) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(MemberApiService.class)
                .playBackLivePage(params, isEnd), new RxSubscriber<HttpResult<LivePlaybackPrdBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<LivePlaybackPrdBean> t) {
                // Success needs code 0 and non-null data, and anything else goes through _onError.
                // Each delivered result therefore ends in exactly one of the two view callbacks.
                if (t.getCode() == 0 && t.getData() != null) {
                    getView().getDataSuccess(t.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            // Exposes the server code of the HttpResult to RxSubscriber.
            @Override
            protected int _onResultCode(HttpResult<LivePlaybackPrdBean> data) {
                return data.getCode();
            }
        });
    }
}
