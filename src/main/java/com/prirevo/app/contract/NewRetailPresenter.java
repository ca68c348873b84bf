/*
 * Serves a view with the member's settings and three new retail queries: the rule list and two
 * integral values. getData maps a type to one private method. Each method subscribes through
 * RxManager and keeps the Disposable in mDisposables. It answers with getDataSuccess under its
 * TYPE_ value, or with onError under the negated value. The member-info path also updates
 * TCUserMgr and posts EventBus events, so listeners elsewhere learn of the new data. Types with no
 * case do nothing.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.NewRetailRuleListBean;
import com.prirevo.app.bean.msg.RefreshTutorEvent;
import com.prirevo.app.bean.msg.UserUpdateSuccessEvent;
import com.prirevo.app.mine.bean.MineInfoBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewRetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    //data流常量
    public static final int TYPE_MINE_INFO = 1;
    /**
     * The type values are 1, 4, 7 and 8, and each ERROR_ constant below is the negation of its
     * TYPE_.
     */
    public static final int TYPE_NEW_RETAIL_RULE_LIST = 4;    //新零售规则列表
    public static final int TYPE_NEW_RETAIL_REFERRER_INTEGRAL = 7;    //新零售推荐人积分
    public static final int TYPE_NEW_RETAIL_TEAM_INTEGRAL = 8;    //新零售团队积分

    //http常量
    public static final int ERROR_MINE_INFO = -1;
    public static final int ERROR_NEW_RETAIL_RULE_LIST = -4;
    public static final int ERROR_NEW_RETAIL_REFERRER_INTEGRAL = -7;    //新零售推荐人积分
    public static final int ERROR_NEW_RETAIL_TEAM_INTEGRAL = -8;    //新零售团队积分

    public NewRetailPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... data) {
        // Only TYPE_MINE_INFO reads an argument: its first string, used as the isJump flag. The
        // rule list and integral requests take none.
        switch (type) {
            case TYPE_MINE_INFO:
                getMineInfo(StringUtil.getString(0, data));
                break;
            case TYPE_NEW_RETAIL_RULE_LIST://新零售规则列表
                newRetailRuleList();
                break;
            case TYPE_NEW_RETAIL_REFERRER_INTEGRAL://新零售推荐人积分
                newRetailReferrerIntegral();
                break;
            case TYPE_NEW_RETAIL_TEAM_INTEGRAL://新零售团队积分
                newRetailTermIntegral();
                break;
        }
    }

    private void getMineInfo(final String isJump) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(), new RxSubscriber<MineInfoBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(MineInfoBean data) {
                // This check runs before any side effect. A non-zero code or missing data
                // therefore leaves TCUserMgr untouched and posts no events.
                if(data.getCode() != 0 || data.getData() == null){
                    _onError();
                    return;
                }
                // The view is told first, so code in getDataSuccess still sees the previous values
                // in TCUserMgr.
                getView().getDataSuccess(data.getData(), TYPE_MINE_INFO);
                //用户信息
                MineInfoBean.DataBean bean = data.getData();
                // Copies five fields of the reply into the shared TCUserMgr instance.
                TCUserMgr.getInstance().updateUserInfo(bean.getChannelId(), bean.getSpecialId(),
                        bean.getNickname(), bean.getMemberFeeRuleId(), bean.getReferrerId());
                //通知刷新导师信息
                EventBus.getDefault().post(new RefreshTutorEvent());
                // RefreshTutorEvent has already been posted for every successful load.
                // UserUpdateSuccessEvent follows only when isJump is exactly "1"; a null or any
                // other value just skips it without error.
                if ("1".equals(isJump)) {
                    //用户更新成功通知
                    EventBus.getDefault().post(new UserUpdateSuccessEvent());
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_MINE_INFO);
            }

            @Override
            protected int _onResultCode(MineInfoBean response) {
                return response.getCode();
            }
        });
    }

    //新零售推荐人积分
    private void newRetailReferrerIntegral(){
        // With doSubscribeData the subscriber receives the payload string itself, so emptiness is
        // the only check. A null or empty string is reported as ERROR_NEW_RETAIL_REFERRER_INTEGRAL
        // (-7).
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).newRetailReferrerIntegral(), new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(String data) {
                if (TextUtils.isEmpty(data)) {
                    _onError();
                    return;
                }
                getView().getDataSuccess(data, TYPE_NEW_RETAIL_REFERRER_INTEGRAL);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_RETAIL_REFERRER_INTEGRAL);
            }
        });
    }

    //新零售团队积分
    private void newRetailTermIntegral(){
        // Same flow as the referrer integral request, with the team endpoint and tags 8 and -8.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).newRetailTermIntegral(), new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(String data) {
                if (TextUtils.isEmpty(data)) {
                    _onError();
                    return;
                }
                getView().getDataSuccess(data, TYPE_NEW_RETAIL_TEAM_INTEGRAL);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_RETAIL_TEAM_INTEGRAL);
            }
        });
    }

    //新零售规则列表
    private void newRetailRuleList(){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).newRetailRuleList(), new RxDataSubscriber<List<NewRetailRuleListBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                // After the base handling, this also shows the error message as a toast; neither
                // integral request does this.
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onNext(List<NewRetailRuleListBean> data) {
                // A list that ListUtil.isEmpty reports as empty goes to _onError, so the view gets
                // -4 instead of an empty rule list.
                if (ListUtil.isEmpty(data)){
                    _onError();
                    return;
                }
                getView().getDataSuccess(data, TYPE_NEW_RETAIL_RULE_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_RETAIL_RULE_LIST);
            }
        });
    }
}
