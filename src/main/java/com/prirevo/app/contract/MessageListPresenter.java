/*
 * Fetches one page of messages of a given message type and reports it to an IAppStringContract
 * view. getData accepts only TYPE_MESSAGE_LIST and forwards arguments 0 to 2 as message type, page
 * size and current page number to listMessageByType. That method builds a GoodsApiService through
 * the ApiService singleton and subscribes through RxManager. A response counts as success only
 * when its code is 0 and its data is non-null: the view then gets the MessageListInfo tagged
 * TYPE_MESSAGE_LIST, and in every other case it gets onError(ERROR_MESSAGE_LIST).
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.MessageListInfo;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MessageListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public static final int TYPE_MESSAGE_LIST = 1;  //消息列表
    /**
     * Error code given to the view's onError for any failure of the message list request; it is
     * the negative of TYPE_MESSAGE_LIST.
     */
    public static final int ERROR_MESSAGE_LIST = -1;

    public MessageListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... args) {
        // Any other type starts no request, so no callback reaches the view.
        if (type == TYPE_MESSAGE_LIST){
            listMessageByType(StringUtil.getString(0, args), StringUtil.getString(1, args), StringUtil.getString(2, args));
        }
    }

    //消息列表（根据消息类型、分页等）
    private void listMessageByType(String messageType, String pSize, String currNo) {
        GoodsApiService apiService = ApiService.getInstance().initService(GoodsApiService.class);
        Observable<HttpResult<MessageListInfo> > observable = apiService.listMessageByType(messageType, pSize, currNo);
        RxManager rxManager = RxManager.getInstance();
        rxManager.doSubscribe(observable, new RxSubscriber<HttpResult<MessageListInfo> >(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeps the subscription in the presenter's mDisposables rather than leaving it
                // held only by the subscriber.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<MessageListInfo> messageListInfoHttpResult) {
                // Both conditions must hold: code 0 with null data still goes to _onError, so the
                // view never receives a null MessageListInfo.
                if (messageListInfoHttpResult.getCode() == 0 && messageListInfoHttpResult.getData() != null){
                    getView().getDataSuccess(messageListInfoHttpResult.getData(), TYPE_MESSAGE_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_MESSAGE_LIST);
            }

            // Gives RxSubscriber the code from the HttpResult envelope.
            @Override
            protected int _onResultCode(HttpResult<MessageListInfo> messageListInfoHttpResult) {
                return messageListInfoHttpResult.getCode();
            }
        });
    }
}
