/*
 * Sends three unrelated requests through OtherApiService. getData picks one by a type code and
 * passes the first string of params as its single argument. Only recognitionTbLink reports back: a
 * bean with a goods id goes to getDataSuccess, and anything else goes to onError.
 * saveAdvertisingLog posts the argument as a JSON body and liveCloseCall sends it as an id; both
 * leave _onNext and _onError empty, so the view hears nothing from them. Each subscription is
 * registered through addDisposables together with its type code.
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

public class CheckAppUpdatePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each failure code is the negative of its type, but only ERROR_TAO_BAO_LINK_TOKEN is ever
     * delivered to the view, because the other two _onError bodies are empty.
     */
    public final static int TYPE_SPLASH_AD_LOG = 3;
    public final static int ERROR_SPLASH_AD_LOG = -3;

    public final static int TYPE_TAO_BAO_LINK_TOKEN = 1;
    public final static int ERROR_TAO_BAO_LINK_TOKEN = -1;

    public final static int TYPE_LIVE_CLOSE_CALL = 5;
    public final static int ERROR_LIVE_CLOSE_CALL = -5;

    public CheckAppUpdatePresenter(IAppStringContract.IView view) {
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
            case TYPE_SPLASH_AD_LOG:
                // Here the first parameter is the whole JSON document that becomes the request
                // body.
                saveAdvertisingLog(type, ERROR_SPLASH_AD_LOG, StringUtil.getString(0, params));
                break;
            case TYPE_LIVE_CLOSE_CALL:
                liveCloseCall(type, ERROR_LIVE_CLOSE_CALL, StringUtil.getString(0, params));
                break;
            case TYPE_TAO_BAO_LINK_TOKEN:
                recognitionTbLink(type, ERROR_TAO_BAO_LINK_TOKEN, StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }

    /**
     * doSubscribeData with an RxDataSubscriber hands _onNext a TaoBaoLinkTokenBean directly, so
     * this method checks no result code.
     */
    private void recognitionTbLink(final int apiType, final int errType, String link) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .recognitionTbLink(link), new RxDataSubscriber<TaoBaoLinkTokenBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(TaoBaoLinkTokenBean bean) {
                // TextUtils.isEmpty is true for a null or zero-length goods id, and either case is
                // reported as ERROR_TAO_BAO_LINK_TOKEN.
                if (!TextUtils.isEmpty(bean.getGoodsId())) {
                    getView().getDataSuccess(bean, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errType);
            }
        });
    }

    private void saveAdvertisingLog(final int apiType, final int errType, String json) {
        // The string is wrapped as-is with a UTF-8 JSON media type and is not validated, so the
        // caller must supply well-formed JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                .saveAdvertisingLog(body), new RxSubscriber<NoResultBean>(true) {
            // Reports code 0 whatever the response holds, so the NoResultBean content never
            // affects the result code seen by RxSubscriber.
            @Override
            protected int _onResultCode(NoResultBean bean) {
                return 0;
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            // The response is discarded, and so is any failure (below), so the caller gets no
            // callback for the log.
            @Override
            protected void _onNext(NoResultBean bean) {

            }

            @Override
            protected void _onError() {

            }
        });
    }

    private void liveCloseCall(final int apiType, final int errType, String liveId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                .liveCloseCall(liveId), new RxSubscriber<HttpResult>(true) {
            // Raw HttpResult: only its code is read here, and the payload is never used.
            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            // The close-call outcome is ignored in both the success and error paths.
            @Override
            protected void _onNext(HttpResult nwStringDataBean) {
            }

            @Override
            protected void _onError() {
            }
        });
    }

}
