/*
 * Looks up users for a chooser screen through MemberApiService, picked in getData by a type code.
 * TYPE_SEARCH_MY_CUSTOMER_USER pages through lowerLeverMembers, using the first three string
 * params as user id, partner and page number. TYPE_SEARCH_NO_REGISTER_USER asks hasRegister
 * whether the first param, a phone number, is registered. Results go to getDataSuccess tagged with
 * the type code, and failures go to onError with its negative. Each Disposable is added to
 * mDisposables.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.bean.model.StringDataBean;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class ChooseNewRetailUserPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * These are the tags the view receives with each result; each ERROR_ counterpart is its
     * negative.
     */
    public final static int TYPE_SEARCH_MY_CUSTOMER_USER = 4;
    public final static int ERROR_SEARCH_MY_CUSTOMER_USER = -4;

    public final static int TYPE_SEARCH_NO_REGISTER_USER = 5;
    public final static int ERROR_SEARCH_NO_REGISTER_USER = -5;

    public ChooseNewRetailUserPresenter(IAppStringContract.IView view) {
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
     * 按类别查询用户
     *
     * @param apiType 类别
     * @param params  请求参数
     */
    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_SEARCH_MY_CUSTOMER_USER:
                // Params are positional: index 0 is the user id, 1 the partner and 2 the page
                // number, each read through StringUtil.getString.
                lowerLeverMembers(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            case TYPE_SEARCH_NO_REGISTER_USER:
                hasRegister(StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }

    //查询 手机号 是否被注册
    private void hasRegister(String phoneNumber) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .hasRegister(phoneNumber), new RxSubscriber<StringDataBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(StringDataBean boolDataBean) {
                // The string data goes through ParseUtil.parseBoolean, so the view receives the
                // parsed value rather than the raw string.
                getView().getDataSuccess(ParseUtil.parseBoolean(boolDataBean.getData()), TYPE_SEARCH_NO_REGISTER_USER);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEARCH_NO_REGISTER_USER);
            }

            // Exposes the StringDataBean's code to RxSubscriber.
            @Override
            protected int _onResultCode(StringDataBean boolDataBean) {
                return boolDataBean.getCode();
            }
        });
    }

    //查询 自己顾客
    private void lowerLeverMembers(String userId, String partner, String pageNo) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                .lowerLeverMembers(userId, partner, pageNo), new RxDataSubscriber<LowerLeverMembersBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            // Runs the inherited showErrorToast first, then also shows msg through ToastUtils.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onNext(LowerLeverMembersBean membersBean) {
                // The page is passed on with no null or emptiness check, so an empty result still
                // counts as success.
                getView().getDataSuccess(membersBean, TYPE_SEARCH_MY_CUSTOMER_USER);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SEARCH_MY_CUSTOMER_USER);
            }
        });
    }
}
