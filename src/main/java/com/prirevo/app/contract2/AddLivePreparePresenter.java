/*
 * Presenter for a live-room preparation screen. It uploads a cover image or a preparation image,
 * or saves the preparation as a JSON body, and reports each result to the attached view. getData
 * routes an apiType to one of two private request methods, and each of them subscribes through
 * RxManager with an anonymous RxSubscriber. Success goes to getView().getDataSuccess with the same
 * apiType that was requested. Failure goes to getView().onError with the matching negative ERROR
 * code, so the view tells requests apart by these paired numbers.
 */
package com.prirevo.app.contract2;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.contract.IAddLivePrepareContract;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddLivePreparePresenter extends BaseMvpPresenter<IAddLivePrepareContract.IView> implements IAddLivePrepareContract.IPresenter {

    /**
     * Request types passed to getData and echoed back in getDataSuccess. Each pairs with the
     * ERROR_ constant of the same magnitude with a minus sign, for example 2 pairs with -2.
     */
    public static final int TYPE_UPLOAD_COVER = 1;
    public static final int TYPE_UPLOAD_PREPARE_IMG = 2;
    public static final int TYPE_SAVE_LIVE_PREPARE = 3;

    public static final int ERROR_UPLOAD_COVER = -1;
    public static final int ERROR_UPLOAD_PREPARE_IMG = -2;
    public static final int ERROR_SAVE_LIVE_PREPARE = -3;

    public AddLivePreparePresenter(IAddLivePrepareContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected IAddLivePrepareContract.IView getEmptyView() {
        return IAddLivePrepareContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams apiParams) {
        // A null argument is swapped for a blank ApiParams so the field reads below cannot throw.
        // The request then goes out with a null path or null JSON.
        apiParams = apiParams == null ? new ApiParams() : apiParams;
        // An apiType outside 1 to 3 matches no case, so nothing is sent and the view is not
        // called.
        switch (apiType) {
            // Both image types share upLoadImage and differ only in the type and error code handed
            // back, so the view knows which picture the returned string belongs to.
            case TYPE_UPLOAD_COVER:
                upLoadImage(apiType, ERROR_UPLOAD_COVER, apiParams.uploadImagePath);
                break;
            case TYPE_UPLOAD_PREPARE_IMG:
                upLoadImage(apiType, ERROR_UPLOAD_PREPARE_IMG, apiParams.uploadImagePath);
                break;
            case TYPE_SAVE_LIVE_PREPARE:
                // The save request reports failure with ERROR_SAVE_LIVE_PREPARE, so the view sees
                // -3 for a failed save.
                saveLivePrePare(apiType, ERROR_SAVE_LIVE_PREPARE, apiParams.json);
                break;
        }
    }

    /**
     * Uploads the file at uploadImagePath, packed by BitmapUtil.getUploadFileMap, and passes the
     * returned string to the view on success. errorType is final so the anonymous subscriber can
     * read it.
     */
    private void upLoadImage(int apiType, final int errorType, String uploadImagePath) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                .upload(BitmapUtil.getUploadFileMap(uploadImagePath)), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable goes straight into the inherited mDisposables collection rather
                // than through addDisposables keyed by apiType, as the save request does.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> o) {
                String data = o.getData();
                // Success needs both code 0 and non-empty data. A code-0 reply with an empty
                // string still takes the failure path, for example code 0 with data "" calls
                // onError(-1) for a cover upload.
                if (o.getCode() == 0 && !TextUtils.isEmpty(data)) {
                    getView().getDataSuccess(data, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                // Each failure that reaches here shows the same fixed toast text before the view
                // is told the error type.
                ToastUtils.getInstance().show("上传图片失败");
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> result) {
                return result.getCode();
            }
        });
    }

    /**
     * Posts the caller's JSON string, unchanged, to updateLiveRoomNotice as an application/json
     * body in UTF-8.
     */
    private void saveLivePrePare(int apiType, final int errorType, String json) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .updateLiveRoomNotice(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registered with the base class under the request's apiType.
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // On code 0 the whole HttpResult, not just its data, goes to the view, and the
                // server's message is toasted. Any other code shows the message through showApiMsg
                // and then reports ERROR_SAVE_LIVE_PREPARE.
                if (result.getCode() == 0) {
                    getView().getDataSuccess(result, apiType);
                    ToastUtils.getInstance().show(result.getMsg());
                } else {
                    ToastUtils.getInstance().showApiMsg(result.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            // Returns a constant 0 whatever the server sent, while upLoadImage returns the reply's
            // own code.
            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return 0;
            }


        });
    }

    /**
     * Holder for request inputs. getData reads only uploadImagePath for the two upload types and
     * json for the save type.
     */
    public static class ApiParams {
        public String uploadImagePath;
        public String cover;
        public String noticeTheCover;
        public String roomName;
        public String noticeTheTime;
        public String roomTheme;
        public String status;
        public String json;

        public ApiParams() {
        }

        /**
         * Fills only status, leaving every other field null.
         */
        public ApiParams(String status) {
            this.status = status;
        }
    }
}
