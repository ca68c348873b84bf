/*
 * Posts an area query for a logged-in user and reports the list of area results back to the view.
 * getData routes TYPE_QUERY_AREA to queryAreaByParams, which sends the first string parameter as a
 * JSON request body through RxManager. On result code 0 the subscriber forwards the list to
 * getDataSuccess; on any other code it shows a toast and reports ERROR_QUERY_AREA through onError.
 * Other type values are ignored.
 */
package com.prirevo.app.contract2;

import android.text.TextUtils;

import com.prirevo.app.R;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.CheckAreaResultBean;
import com.prirevo.app.contract.IAppStringContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckAreaBuyPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request type passed back with getDataSuccess and used as the disposable key;
     * ERROR_QUERY_AREA is the matching code passed to onError.
     */
    public static final int TYPE_QUERY_AREA = 2;
    public static final int ERROR_QUERY_AREA = -2;


    public CheckAreaBuyPresenter(IAppStringContract.IView view) {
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
        switch (type) {
            case TYPE_QUERY_AREA:
                // Only the first parameter is used, and it must already be the JSON text of the
                // request body.
                queryAreaByParams(type, ERROR_QUERY_AREA, StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }


    //查询地址
    private void queryAreaByParams(int type, int error_type, String params) {
        // When no user is logged in, the method returns without any view callback, so the view
        // gets neither success nor error.
        if (!TCUserMgr.getInstance().isLogin()) return;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).queryAreaByParams(body),
                new RxSubscriber<HttpResult<List<CheckAreaResultBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription with the presenter base class, keyed by the
                        // request type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<CheckAreaResultBean>> t) {
                        if (t.getCode() == 0) {
                            getView().getDataSuccess(t.getData(), type);
                        } else {
                            // Prefers the server's message and falls back to the server_busy
                            // string when it is empty, then goes to the same error callback as a
                            // failed request.
                            ToastUtils.show(!TextUtils.isEmpty(t.getMsg()) ? t.getMsg() : ResourceUtil.getString(R.string.server_busy));
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Shows the message in a toast after the superclass handling runs.
                        ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error_type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<CheckAreaResultBean>> t) {
                        // Reports 0 for every response; the server code is checked in _onNext
                        // instead.
                        return 0;
                    }
                });
    }


}
