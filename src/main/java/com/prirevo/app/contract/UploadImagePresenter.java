/*
 * Uploads a local image file and returns the URL string the server answers with. The four apiTypes
 * all run the same upLoadImage request. They differ only in the apiType echoed back on success and
 * the error code used on failure, so one view can tell which upload finished. The file path is the
 * first string param, and BitmapUtil.getUploadFileMap turns it into the request parts.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

public class UploadImagePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * Each TYPE constant pairs with an ERROR constant that is its negative: 1/-1, 2/-2, 3/-3 and
     * 4/-4.
     */
    public static final int ERROR_UPLOAD_IMAGE = -1;
    public static final int TYPE_UPLOAD_IMAGE = 1;

    public static final int ERROR_UPLOAD_BANNER = -2;
    public static final int TYPE_UPLOAD_BANNER = 2;

    public static final int ERROR_UPLOAD_ICON = -3;
    public static final int TYPE_UPLOAD_ICON = 3;

    public static final int TYPE_REPLACE_IMAGE = 4;
    public static final int ERROR_REPLACE_IMAGE = -4;


    public UploadImagePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_UPLOAD_IMAGE:
                upLoadImage(apiType, ERROR_UPLOAD_IMAGE, StringUtil.getString(0, params));
                break;
            case TYPE_UPLOAD_BANNER:
                upLoadImage(apiType, ERROR_UPLOAD_BANNER, StringUtil.getString(0, params));
                break;
            case TYPE_UPLOAD_ICON:
                upLoadImage(apiType, ERROR_UPLOAD_ICON, StringUtil.getString(0, params));
                break;
            case TYPE_REPLACE_IMAGE:
                upLoadImage(apiType, ERROR_REPLACE_IMAGE, StringUtil.getString(0, params));
                break;
            // An unknown apiType starts no upload and produces no callback.
            default:
                break;
        }
    }

    /**
     * upLoadImage  上传照片
     */
    private void upLoadImage(final int apiType, final int errorType, String filePath) {
        // getUploadFileMap is evaluated as an argument, so the upload map is built from the path
        // on the calling thread before doSubscribe is reached.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).upLoadImage(BitmapUtil.getUploadFileMap(filePath)), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The Disposable goes straight into mDisposables without its apiType, so uploads
                // of every type share one collection.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> data) {
                String url = data.getData();
                // A non-zero code, or a null or empty URL, sends errorType through _onError. For
                // example, code 0 with data "" reports ERROR_UPLOAD_BANNER (-2) for a banner
                // upload.
                if (data.getCode() == 0 && !TextUtils.isEmpty(url)) {
                    getView().getDataSuccess(url, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> data) {
                return data.getCode();
            }
        });
    }


}
