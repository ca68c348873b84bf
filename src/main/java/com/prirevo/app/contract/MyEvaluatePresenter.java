/*
 * Loads the personal-centre comment list for a view. getData routes the one supported type to
 * myCommentList, which subscribes to the AlApiService request through RxManager and reports back
 * to the view. A success passes only the response's data together with the request type, and a
 * failure passes the matching negative error constant, so the view tells outcomes apart by those
 * two numbers.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.mine.bean.MyEvaluateBean;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * Description: Presenter层实现
 */

public class MyEvaluatePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取个人中心评价列表
     */
    public static final int TYPE_GET_MY_COMMENT_LIST_LIST = 1, ERROR_GET_MY_COMMENT_LIST_LIST = -1;

    public MyEvaluatePresenter(IAppStringContract.IView view) {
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
        if (apiType == TYPE_GET_MY_COMMENT_LIST_LIST) {
            // Position 0 of params is sent as the user id and position 1 as the user type; any
            // other apiType starts no request.
            myCommentList(apiType, ERROR_GET_MY_COMMENT_LIST_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
        }
    }

    private void myCommentList(final int apiType, final int errorType, String userid, String usertype) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).myCommentList(userid, usertype), new RxSubscriber<MyEvaluateBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is added straight to the presenter's mDisposables collection
                // rather than through addDisposables, so apiType is not passed along with it.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(MyEvaluateBean myEvaluateBean) {
                // Only a response with code 0 and non-null data reaches the view; any other
                // response calls neither getDataSuccess nor onError from this method.
                if (myEvaluateBean.getData() != null && myEvaluateBean.getCode() == 0) {
                    getView().getDataSuccess(myEvaluateBean.getData(), apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(MyEvaluateBean myEvaluateBean) {
                // Hands the response code back to the base subscriber.
                return myEvaluateBean.getCode();
            }

        });
    }
}
