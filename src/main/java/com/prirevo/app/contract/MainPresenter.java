/*
 * Runs three requests for the main screen: recognizing a product from a Taobao link token, saving
 * an advertising log entry, and sending a live-close notice. getData routes by task id and passes
 * params[0] to each. Only the link recognition reports back to the view. The other two subscribe
 * with empty handlers, so their outcome is dropped.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.NoResultBean;
import com.prirevo.app.bean.model.TaoBaoLinkTokenBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Task ids are 1, 3 and 5, and each error code is its negative; an id outside these is ignored
     * by getData.
     */
    public final static int TYPE_TAO_BAO_LINK_TOKEN = 1;//淘宝链接识别商品
    public final static int TYPE_SPLASH_AD_LOG = 3;//广告记录
    public final static int TYPE_LIVE_CLOSE_CALL = 5;

    public final static int ERROR_TAO_BAO_LINK_TOKEN = -1;//淘宝链接识别商品
    public final static int ERROR_SPLASH_AD_LOG = -3;
    public final static int ERROR_LIVE_CLOSE_CALL = -5;

    public MainPresenter(IAppStringContract.IView view) {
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
    public void getData(int taskId, String... params) {
        switch (taskId) {
            case TYPE_TAO_BAO_LINK_TOKEN:
                recognitionTbLink(taskId, ERROR_TAO_BAO_LINK_TOKEN, StringUtil.getString(0, params));
                break;
            case TYPE_SPLASH_AD_LOG:
                saveAdvertisingLog(taskId, ERROR_SPLASH_AD_LOG, StringUtil.getString(0, params));
                break;
            case TYPE_LIVE_CLOSE_CALL:
                liveCloseCall(taskId, ERROR_LIVE_CLOSE_CALL, StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * 淘宝链接识别商品
     */
    private void recognitionTbLink(int taskId, int errorCode, String token) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .recognitionTbLink(token),
                new RxDataSubscriber<TaoBaoLinkTokenBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }


                    @Override
                    protected void _onNext(TaoBaoLinkTokenBean httpResult) {
                        // Success is judged only by a non-empty goodsId. A null or empty goodsId
                        // goes to _onError, and the view gets ERROR_TAO_BAO_LINK_TOKEN with no
                        // toast.
                        if (!TextUtils.isEmpty(httpResult.getGoodsId())) {
                            getView().getDataSuccess(httpResult, taskId);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }
                });
    }

    /**
     * 保存广告记录，结果不通知界面
     */
    private void saveAdvertisingLog(int taskId, int errorCode, String params) {
        // params is the complete JSON body and is sent unchanged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .saveAdvertisingLog(body),
                new RxSubscriber<NoResultBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(NoResultBean noResultBean) {
                        // Fixed 0 result code; the response content is never inspected.
                        return 0;
                    }

                    @Override
                    protected void _onNext(NoResultBean noResultBean) {
                    }

                    @Override
                    protected void _onError() {
                    }
                });
    }

    /**
     * 直播关闭通知，结果不通知界面
     */
    private void liveCloseCall(int taskId, int errorCode, String id) {
        // id goes straight into the API call. The server's code reaches the base subscriber
        // through _onResultCode, while both callbacks here do nothing.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .liveCloseCall(id),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, taskId);
                    }

                    @Override
                    protected int _onResultCode(HttpResult noResultBean) {
                        return noResultBean.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult noResultBean) {
                    }

                    @Override
                    protected void _onError() {
                    }
                });
    }
}
