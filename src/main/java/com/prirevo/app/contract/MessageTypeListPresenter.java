/*
 * Loads two kinds of newest-message data for one view. TYPE_NEW_MESSAGE_LIST requests the newest
 * push messages from GoodsApiService, and TYPE_NEW_MEMBER_MESSAGE requests the newest member
 * message from MemberApiService. Both requests follow the same steps: build the service through
 * ApiService, subscribe with RxManager, keep the Disposable in mDisposables, and report success
 * only when the envelope code is 0 and its data is non-null. Each request has its own success tag
 * and error code. A view that triggers both can therefore tell the callbacks apart, whatever order
 * they finish in.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.MessageTypeListInfo;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MessageTypeListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_NEW_MEMBER_MESSAGE = 1;  //最新会员消息
    public static final int TYPE_NEW_MESSAGE_LIST = 2;  //新消息
    /**
     * Error codes mirror the type constants with a negative sign: -1 for the member message and -2
     * for the push list.
     */
    public static final int ERROR_NEW_MEMBER_MESSAGE = -1;
    public static final int ERROR_NEW_MESSAGE_LIST = -2;

    public MessageTypeListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        // Neither request uses args. Any type other than 1 or 2 does nothing.
        if (type == TYPE_NEW_MESSAGE_LIST){
            newestPushMessage();
        }else if (type == TYPE_NEW_MEMBER_MESSAGE){
            newestMemberMessage();
        }
    }

    //最新推送消息列表
    private void newestPushMessage() {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        // The push messages arrive as a List of MessageTypeListInfo inside the envelope.
        Observable<HttpResult<List<MessageTypeListInfo>>> observable = apiService.newestPushMessage();
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<List<MessageTypeListInfo>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<List<MessageTypeListInfo>> listHttpResult) {
                if (listHttpResult.getCode() == 0 && listHttpResult.getData() != null){
                    // The view receives the list itself, not the envelope, tagged 2.
                    getView().getDataSuccess(listHttpResult.getData(), TYPE_NEW_MESSAGE_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_MESSAGE_LIST);
            }

            @Override
            protected int _onResultCode(HttpResult<List<MessageTypeListInfo>> listHttpResult) {
                return listHttpResult.getCode();
            }
        });
    }

    //最新多类型消息
    private void newestMemberMessage() {
        MemberApiService apiService = ApiService.getInstance().initService(MemberApiService.class);
        // Unlike the push list, this endpoint returns a single MyMessageItem rather than a list.
        Observable<HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem>> observable = apiService.newestMemberMessage();
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem> newestMemberMessageBean) {
                // Code 0 with null data is treated like a non-zero code and goes to _onError,
                // which reports ERROR_NEW_MEMBER_MESSAGE (-1).
                if (newestMemberMessageBean.getCode() == 0 && newestMemberMessageBean.getData() != null){
                    getView().getDataSuccess(newestMemberMessageBean.getData(), TYPE_NEW_MEMBER_MESSAGE);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_NEW_MEMBER_MESSAGE);
            }

            @Override
            protected int _onResultCode(HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem> newestMemberMessageBean) {
                return newestMemberMessageBean.getCode();
            }
        });
    }
}
