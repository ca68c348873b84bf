/*
 * Loads the member's settings and spreads them through the app. getData handles only
 * TYPE_MINE_INFO. getMineInfo calls querySettings; on a zero code with data present it updates
 * TCUserMgr, posts a RefreshTutorEvent on the default EventBus, and passes the data to the view,
 * in that order. Any other result ends in onError with ERROR_MINE_INFO. Error messages are also
 * shown with ToastUtils.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class EcGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public static final int TYPE_MINE_INFO = 1;
    public static final int ERROR_MINE_INFO = -1;

    public EcGradePresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... params) {
        if (type ==TYPE_MINE_INFO){
            getMineInfo(type, ERROR_MINE_INFO);
        }
    }

    private void getMineInfo(int type, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(MineInfoBean mineInfoBean) {
                        // Success needs both code 0 and non-null data. A zero code with null data,
                        // or any other code, takes the error path.
                        if (mineInfoBean.getCode() == 0 && mineInfoBean.getData()!=null){
                            MineInfoBean.DataBean data = mineInfoBean.getData();
                            // Five user fields are copied into the shared TCUserMgr before the
                            // event is posted and before the view sees the data.
                            TCUserMgr.getInstance().updateUserInfo(data.getChannelId(),data.getSpecialId(), data.getNickname(), data.getMemberFeeRuleId(), data.getReferrerId());
                            EventBus.getDefault().post(new RefreshTutorEvent());

                            getView().getDataSuccess(data, type);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean mineInfoBean) {
                        return mineInfoBean.getCode();
                    }
                });
    }
}
