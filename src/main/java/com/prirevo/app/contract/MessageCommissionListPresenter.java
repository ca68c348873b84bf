/*
 * Fetches one page of the member's message list. getData takes page and pageSize as strings from
 * params[0] and params[1], and the result's data goes to the view under TYPE_GET_MESSAGE_LIST. Any
 * failure reaches the view as ERROR_GET_MESSAGE_LIST, without a toast from this class.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.MineApiService;
import com.prirevo.app.bean.MyMessageBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class MessageCommissionListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    public final static int TYPE_GET_MESSAGE_LIST = 1;//获取消息列表
    public final static int ERROR_GET_MESSAGE_LIST = -1;//获取消息列表

    public MessageCommissionListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int taskId, String... params) {
        switch (taskId) {
            case TYPE_GET_MESSAGE_LIST:
                memberMessageList(StringUtil.getString(0,params),StringUtil.getString(1,params));
                break;
        }
    }

    /**
     * page and pageSize are forwarded as strings without parsing. The subscription goes straight
     * into mDisposables rather than being keyed by task id.
     */
    private void memberMessageList(String page, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .memberMessageList(page, pageSize),
                new RxSubscriber<MyMessageBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(MyMessageBean bean) {
                        // Hands the body's own code to the base subscriber.
                        return bean.getCode();
                    }


                    @Override
                    protected void _onNext(MyMessageBean bean) {
                        // Both a non-zero code and null data count as failures. Unlike
                        // LogisticsPresenter, no server message is shown before _onError.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            getView().getDataSuccess(bean.getData(), TYPE_GET_MESSAGE_LIST);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GET_MESSAGE_LIST);
                    }
                });
    }
}
