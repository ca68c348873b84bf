/*
 * Runs the requests behind adding a short video: uploading a cover file from a local path,
 * uploading the video file, saving the video record as JSON, and fetching the video category list.
 * getData is the single entry point. It picks a private request method by the integer type, and
 * that method builds a subscriber and hands it to RxManager along with a service call obtained
 * from ApiService. Results reach the view through getDataSuccess(result, type) or onError(error).
 * Each TYPE_ constant is paired with an ERROR_ constant that is its negation, so the view can tell
 * which request failed.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.api.OtherApiService;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.bean.ShortVideoUploadResultBean;
import com.prirevo.app.bean.UpdateUserBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public AddShortVideoPresenter(IAppStringContract.IView baseIView) {
        super(baseIView);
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
        // Dispatches on type. Only the upload and save types read params, taking its first element
        // through StringUtil.getString(0, params) as a file path or JSON text. A type with no case
        // sends nothing, so the view gets neither callback.
        switch (type) {
            case TYPE_UPLOAD_COVER:
                uploadsCover(type, ERROR_UPLOAD_COVER, StringUtil.getString(0, params));
                break;
            case TYPE_UPLOAD_VIDEO:
                uploadsVideoFile(type, ERROR_UPLOAD_VIDEO, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_VIDEO:
                saveVideo(type, ERROR_SAVE_VIDEO,StringUtil.getString(0,params));
                break;
            // Types 4 and 5 send the same category request and differ only in the codes reported
            // back. For example, a failed type-5 call reaches the view as onError(-5), which lets
            // two callers share one request.
            case TYPE_SHORT_VIDEO_CATEGORY:
                getVideoCategoryList(type, ERROR_SHORT_VIDEO_CATEGORY);
                break;
            case TYPE_SHORT_VIDEO_CATEGORY_CALLBACK:
                getVideoCategoryList(type, ERROR_SHORT_VIDEO_CATEGORY_CALLBACK);
                break;
        }

    }

    /**
     * Uploads the file at path as the map built by BitmapUtil.getUploadFileMap. Success needs code
     * 0 and a non-empty returned string, which the view receives under TYPE_UPLOAD_COVER (1).
     */
    private void uploadsCover(int type, int error, String path) {
        RxSubscriber<HttpResult<String>> rxSubscriber = new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Registers the subscription with the base presenter under this request type, as
                // every request in this class does.
                addDisposables(disposable, type);
            }

            @Override
            protected void _onNext(HttpResult<String> data) {
                String result = data.getData();
                // A code of 0 with a null or empty result still counts as failure, so the view
                // never gets an empty cover value. Code 0 with an empty result leads to
                // onError(-1).
                if (data.getCode() == 0 && !TextUtils.isEmpty(result)) {
                    getView().getDataSuccess(result, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<String> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadsCover(BitmapUtil.getUploadFileMap(path)), rxSubscriber);
    }

    public static final int TYPE_UPLOAD_COVER = 1;
    public static final int ERROR_UPLOAD_COVER = -1;

    public static final int TYPE_UPLOAD_VIDEO = 2;
    public static final int ERROR_UPLOAD_VIDEO = -2;


    /**
     * Same flow as uploadsCover, but the response carries a ShortVideoUploadResultBean. Code 0
     * with a non-null bean goes to the view under TYPE_UPLOAD_VIDEO (2); anything else goes to
     * onError(ERROR_UPLOAD_VIDEO), which is -2.
     */
    private void uploadsVideoFile(int type, int error, String path) {
        RxSubscriber<HttpResult<ShortVideoUploadResultBean>> rxSubscriber = new RxSubscriber<HttpResult<ShortVideoUploadResultBean>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }

            @Override
            protected void _onNext(HttpResult<ShortVideoUploadResultBean> data) {
                ShortVideoUploadResultBean result = data.getData();
                if (data.getCode() == 0 && result != null) {
                    getView().getDataSuccess(result, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<ShortVideoUploadResultBean> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadsVideoFile(BitmapUtil.getUploadFileMap(path)), rxSubscriber);
    }

    public static final int TYPE_SAVE_VIDEO = 3;
    public static final int ERROR_SAVE_VIDEO = -3;

    /**
     * Sends content unchanged as a UTF-8 JSON request body to MemberApiService.saveVideo. The
     * caller must pass complete JSON text, because nothing here builds or checks it.
     */
    private void saveVideo(int type,int error,String content) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);

        RxSubscriber<UpdateUserBean> rxSubscriber = new RxSubscriber<UpdateUserBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }

            @Override
            protected void _onNext(UpdateUserBean data) {
                Object result = data.getData();
                // The response is read as an UpdateUserBean whose data is handled as a plain
                // Object. That data is checked only for null before being passed on under
                // TYPE_SAVE_VIDEO (3).
                if (data.getCode() == 0 && result != null) {
                    getView().getDataSuccess(result, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(UpdateUserBean data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveVideo(body), rxSubscriber);
    }

    public static final int TYPE_SHORT_VIDEO_CATEGORY = 4;
    public static final int ERROR_SHORT_VIDEO_CATEGORY = -4;

    public static final int TYPE_SHORT_VIDEO_CATEGORY_CALLBACK = 5;
    public static final int ERROR_SHORT_VIDEO_CATEGORY_CALLBACK = -5;

    /**
     * Fetches the category list from OtherApiService. A list that ListUtil.isNotEmpty rejects,
     * such as null or empty, is reported as the given error code instead of being passed on.
     */
    private void getVideoCategoryList(int type, int error) {
        RxSubscriber<HttpResult<List<SearchCategoryBean>>> rxSubscriber = new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }

            @Override
            protected void _onNext(HttpResult<List<SearchCategoryBean>> data) {
                List<SearchCategoryBean> result = data.getData();
                if (data.getCode() == 0 && ListUtil.isNotEmpty(result)) {
                    getView().getDataSuccess(result, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchCategoryBean>> data) {
                return 0;
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getVideoCategoryList(), rxSubscriber);
    }

}
