/*
 * Presenter for a screen that publishes seeding content. It uploads pictures one at a time, loads
 * the seeding category list and saves the finished post as JSON. getData covers the category and
 * save requests by apiType, while uploadImage is a separate entry point that carries a list
 * position instead of a type. Each request subscribes through RxManager with an anonymous
 * RxSubscriber that registers its disposable with the base class under a type number. Typed
 * results return through getDataSuccess or onError, and uploads return through uploadImageSuccess
 * or uploadImageError with their position.
 */
package com.prirevo.app.contract2;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.GoodsApiService;
import com.prirevo.app.bean.SearchCategoryBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddSeedingPresenter extends BaseMvpPresenter<IAddSeedingContract.IView> implements IAddSeedingContract.IPresenter {

    /**
     * Type 1 serves only as the disposable key for uploads. Upload failures are reported by
     * position, so there is no ERROR_ constant for it.
     */
    public static final int TYPE_SEEDING_UPDATE_IMG = 1;
    public static final int TYPE_SEEDING_CATEGORY_LIST = 2;
    public static final int TYPE_SAVE_SEEDING = 3;
    /**
     * Types 2 and 4 send the same category request and differ only in the type and error code
     * returned, so the view can handle the two replies separately.
     */
    public static final int TYPE_SEEDING_CATEGORY_LIST_CALLBACK = 4;

    public static final int ERROR_SEEDING_CATEGORY_LIST = -2;
    public static final int ERROR_SAVE_SEEDING = -3;
    public static final int ERROR_SEEDING_CATEGORY_LIST_CALLBACK = -4;

    public AddSeedingPresenter(IAddSeedingContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected IAddSeedingContract.IView getEmptyView() {
        return IAddSeedingContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... apiParams) {
        // TYPE_SEEDING_UPDATE_IMG and any unknown type match no case and send nothing. Uploads go
        // through uploadImage instead.
        switch (apiType) {
            case TYPE_SAVE_SEEDING:
                // Only the first string is used, as the JSON body of the post.
                saveSeedingContent(apiType, ERROR_SAVE_SEEDING, StringUtil.getString(0,apiParams));
                break;
            case TYPE_SEEDING_CATEGORY_LIST:
                getSeedingCategoryList(apiType, ERROR_SEEDING_CATEGORY_LIST);
                break;
            case TYPE_SEEDING_CATEGORY_LIST_CALLBACK:
                getSeedingCategoryList(apiType, ERROR_SEEDING_CATEGORY_LIST_CALLBACK);
                break;
        }
    }

    @Override
    public void uploadImage(int position, String filePath) {
        upLoadImage(position, filePath);
    }

    /**
     * 确定发布种草内容
     */
    private void saveSeedingContent(int apiType, final int errorType, String params) {
        // The JSON string is sent as-is in an application/json body with UTF-8 charset.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .saveSeedingContent(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult result) {
                // Only code 0 counts as saved, and then the whole HttpResult reaches the view.
                // Otherwise the server message is shown through showApiMsg before onError(-3).
                if (result.getCode() == 0) {
                    getView().getDataSuccess(result, apiType);
                } else {
                    ToastUtils.getInstance().showApiMsg(result.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }


        });
    }

    private void upLoadImage(final int position, String filePath) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                .uploadOnlyImg(getSeedingUploadImageMap(filePath)), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Every upload uses the same key, TYPE_SEEDING_UPDATE_IMG, whatever its position.
                addDisposables(d, TYPE_SEEDING_UPDATE_IMG);
            }

            @Override
            protected void _onNext(HttpResult<String> o) {
                // Success needs code 0 and a non-empty data string. Anything else calls
                // uploadImageError for that position, for example position 2 with code 0 and empty
                // data gives uploadImageError(2).
                if (o.getCode() == 0 && !TextUtils.isEmpty(o.getData())) {
                    getView().uploadImageSuccess(position, o.getData());
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().uploadImageError(position);
            }

            @Override
            protected int _onResultCode(HttpResult<String> result) {
                return result.getCode();
            }
        });
    }

    /**
     * Builds a single-entry multipart map for uploadOnlyImg. An empty or null path returns an
     * empty map. Any exception while building is printed, and the map is returned still empty,
     * because the put is the last step.
     */
    private LinkedHashMap<String, RequestBody> getSeedingUploadImageMap(String picPath) {
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(picPath)) {
            return map;
        }
        try {
            long dateInMillis = System.currentTimeMillis();
            File file = new File(picPath);
            // When BitmapUtil finds no extension, the whole file name is used as the suffix, for
            // example the path /a/b/photo gives the suffix photo.
            String fileExtension = BitmapUtil.getFileExtension(picPath, true);
            if (TextUtils.isEmpty(fileExtension)) {
                fileExtension = file.getName();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The key embeds quote characters. Used as a form-data part name, it closes
            // name="file" and appends a filename made of the current milliseconds plus the suffix,
            // for example file"; filename="<millis>photo".
            map.put("file\"; filename=\"" + String.valueOf(dateInMillis) + fileExtension, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private void getSeedingCategoryList(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getSeedingCategoryList(), new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult<List<SearchCategoryBean>> listHttpResult) {
                // A code-0 reply with an empty or missing list is treated as a failure and
                // reported with the caller's error code, -2 or -4.
                if (listHttpResult.getCode() == 0 && ListUtil.isNotEmpty(listHttpResult.getData())) {
                    getView().getDataSuccess(listHttpResult.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchCategoryBean>> listHttpResult) {
                return 0;
            }
        });
    }
}
