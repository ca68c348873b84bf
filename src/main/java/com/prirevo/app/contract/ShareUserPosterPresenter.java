/*
 * Requests a poster QR code for a logged-in user and caches the result in AppConfig. getData
 * handles only TYPE_MINI_UNLIMITED and takes the first string of params as the JSON request body;
 * other types do nothing. A non-null reply string is stored with setMiniProgramQrUrl and then
 * passed to the view. Otherwise the view gets ERROR_MINI_UNLIMITED. ApiParam is a plain holder
 * with getters and setters for seven request values.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/***
 * 分享海报
 *
 */

public class ShareUserPosterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_MINI_UNLIMITED = 2;//海报二维码
    public static final int ERROR_MINI_UNLIMITED = -2;

    public ShareUserPosterPresenter(IAppStringContract.IView baseView) {
        super(baseView);
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_MINI_UNLIMITED://生成海报二维码
                getUnlimited(StringUtil.getString(0, params));
                break;
            default:
                break;
        }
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
     * 生成海报二维码
     */
    private void getUnlimited(String params) {
        // Returns without a request or any view callback when the user is not logged in.
        if (!TCUserMgr.getInstance().isLogin()) {
            return;
        }
        // params is the complete JSON body; it is not built from ApiParam here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getUnlimited(body),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Adds the Disposable directly to mDisposables, without a request type.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> getUnlimitedHttpResult) {
                        // Returns 0, so the server code does not decide success; _onNext only
                        // checks that data is non-null.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<String> getUnlimitedHttpResult) {
                        // An empty string is non-null and still counts as success, so it is stored
                        // in AppConfig and sent to the view.
                        if (getUnlimitedHttpResult.getData() != null) {
                            // AppConfig is updated before the view callback, so it already holds
                            // the value when getDataSuccess runs.
                            AppConfig.getInstance().setMiniProgramQrUrl(getUnlimitedHttpResult.getData());
                            getView().getDataSuccess(getUnlimitedHttpResult.getData(), TYPE_MINI_UNLIMITED);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_MINI_UNLIMITED);
                    }
                });
    }


    /**
     * Holds the seven values of a QR request: two flags and five strings, with width also kept as
     * a String. The no-argument constructor leaves the strings null and both flags false.
     */
    public static class ApiParam {

        private boolean autoColor;
        private boolean hyaline;
        private String memberId;
        private String page;
        private String resource;
        private String scene;
        private String width;

        /**
         * Assigns all seven fields in the order given; no value is checked or defaulted.
         */
        public ApiParam(boolean autoColor, boolean hyaline, String memberId, String page, String resource, String scene, String width) {
            this.autoColor = autoColor;
            this.hyaline = hyaline;
            this.memberId = memberId;
            this.page = page;
            this.resource = resource;
            this.scene = scene;
            this.width = width;
        }

        public ApiParam() {
        }

        public boolean getAutoColor() {
            return autoColor;
        }

        public void setAutoColor(boolean autoColor) {
            this.autoColor = autoColor;
        }

        public boolean getHyaline() {
            return hyaline;
        }

        public void setHyaline(boolean hyaline) {
            this.hyaline = hyaline;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

}
