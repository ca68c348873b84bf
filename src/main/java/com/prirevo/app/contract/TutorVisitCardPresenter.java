/*
 * Loads member info for the referrer id held by TCUserMgr and hands it to an IAppStringContract
 * view. Only TYPE_TUTOR_VISIT_CARD (1) starts the request, and the string params are never read.
 * Success needs a zero code and non-null data. Every other outcome is reported as
 * ERROR_TUTOR_VISIT_CARD (-1).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

public class TutorVisitCardPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int ERROR_TUTOR_VISIT_CARD = -1;
    public static final int TYPE_TUTOR_VISIT_CARD = 1;

    public TutorVisitCardPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_TUTOR_VISIT_CARD:
                // No id is passed in. getTutorMember reads the referrer id from TCUserMgr when the
                // request is built, so it uses whatever value is stored at that moment, such as
                // the one WithdrawYjgPresenter.querySettings writes.
                getTutorMember(apiType, ERROR_TUTOR_VISIT_CARD);
                break;

        }
    }

    /**
     * 导师信息
     */
    private void getTutorMember(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getTutorMember(TCUserMgr
                .getInstance()
                .getReferrerId()), new RxSubscriber<MineInfoBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(MineInfoBean bean) {
                // Both checks are needed: a response with code 0 but null data still ends in
                // onError. On success the view gets the inner data object, not the MineInfoBean
                // wrapper.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    getView().getDataSuccess(bean.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(MineInfoBean data) {
                return data.getCode();
            }

        });
    }

}
