/*
 * Backs a fan-management view with three requests chosen by getData's type: the fan list,
 * upgrading one fan to a member by phone, and looking up a single fan by phone. Each request is
 * subscribed through RxManager, with its subscription registered on the base presenter under its
 * type, and each answers the view through getDataSuccess or onError. The phone search differs: it
 * never reports an error to the view. Instead it turns a miss into an empty list delivered as
 * success, and reshapes a hit into the same MyFansListBean the list request returns.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.MyFansListBean;
import com.prirevo.app.bean.SearchHandbagFansBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HandbagFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request types for getData; the negative codes below are what onError receives for the list
     * and the upgrade.
     */
    public static final int TYPE_GET_FANS_LIST = 1;
    public static final int TYPE_UPDATE_FANS = 2;
    public static final int TYPE_SEARCH_FANS = 3;

    public static final int ERROR_GET_FANS_LIST = -1;
    public static final int ERROR_UPDATE_FANS = -2;
    public static final int ERROR_SEARCH_FANS = -3;

    public HandbagFansPresenter(IAppStringContract.IView baseMvpView) {
        super(baseMvpView);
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
    public void getData(int type, String... args) {
        switch (type) {
            // The first three args are passed, in order, as the three arguments of
            // getNewBagFansList.
            case TYPE_GET_FANS_LIST:
                //粉丝列表
                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                                .getNewBagFansList(StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args)),
                        new RxDataSubscriber<MyFansListBean>(true) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                addDisposables(d, type);
                            }

                            @Override
                            protected void _onNext(MyFansListBean myFansListBean) {
                                // RxDataSubscriber hands over the unwrapped body; a null body is
                                // treated like a failed call and reported as ERROR_GET_FANS_LIST
                                // (-1).
                                if (myFansListBean != null) {
                                    getView().getDataSuccess(myFansListBean, type);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_GET_FANS_LIST);
                            }
                        });
                break;

            // Only args[0] is used here, as the phone number of the fan to upgrade; the search
            // case below reads its phone the same way.
            case TYPE_UPDATE_FANS:
                //升级粉丝为会员
                newBagMembershipUpgrade(type, ERROR_UPDATE_FANS, StringUtil.getString(0, args));
                break;

            case TYPE_SEARCH_FANS:
                //手机号查询粉丝
                getNewBagFansByPhone(type, ERROR_SEARCH_FANS, StringUtil.getString(0, args));
                break;
        }
    }

    /**
     * Asks the server to upgrade the fan with this phone. The response is read as a raw
     * HttpResult, so on code 0 the view receives getData() untyped together with the request type.
     * Any other code first shows the server's message as a toast, then reports errorType.
     */
    private void newBagMembershipUpgrade(int type, int errorType, String phone) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .newBagMembershipUpgrade(phone),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult tHttpResult) {
                        if (tHttpResult.getCode() == 0) {
                            getView().getDataSuccess(tHttpResult.getData(), type);
                        } else {
                            ToastUtils.getInstance().show(tHttpResult.getMsg());
                            _onError();
                        }
                    }

                    // Keeps the base RxSubscriber handling of msg and additionally shows it
                    // through ToastUtils.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

    /**
     * Looks up one fan by phone and answers the view through getDataSuccess with the request type
     * on both the hit and the miss path, never through onError.
     */
    private void getNewBagFansByPhone(int type, int errorType, String phone) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .getNewBagFansByPhone(phone),
                new RxSubscriber<HttpResult<SearchHandbagFansBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchHandbagFansBean> tHttpResult) {
                        if (tHttpResult.getData() != null) {
                            SearchHandbagFansBean bean = tHttpResult.getData();
                            if (bean != null) {
                                // A found fan is copied field by field (nickname, phone, rule
                                // label, creation time, avatar) into a one-element list, wrapped
                                // in a MyFansListBean with "1" as its first argument, the same
                                // bean type the fan-list request delivers.
                                List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> list = new ArrayList<>();
                                list.add(new MyFansListBean.NewBagTotalFansListResponseDTOSDTO(bean.getNickname(), bean.getPhone(),
                                        bean.getNewBagRuleLabel(), bean.getCreatedAt(), bean.getAvatar()));
                                MyFansListBean myFansListBean = new MyFansListBean("1", list);
                                getView().getDataSuccess(myFansListBean, type);
                            } else {
                                _onError();
                            }
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchHandbagFansBean> tHttpResult) {
                        return tHttpResult.getCode();
                    }

                    // Covers both a missing body and any failure routed here. After the toast, the
                    // view receives a MyFansListBean with "0" and an empty list instead of an
                    // error code, so a miss shows as an empty result.
                    @Override
                    protected void _onError() {
                        ToastUtils.getInstance().show("没有查到粉丝");
                        MyFansListBean myFansListBean = new MyFansListBean("0", new ArrayList<>());
                        getView().getDataSuccess(myFansListBean, type);
                    }
                });
    }


}
