/*
 * Submits review content and uploads review photos for an IAddEvaluateContract view. getData
 * routes TYPE_SAVE_COMMENT and TYPE_SAVE_PRD_COMMENT to saveComment and savePrdComment, which wrap
 * the JSON text in params[0] as an application/json body and post it through OrderApiService.
 * uploadImage posts a map built by BitmapUtil from the photo list and returns the resulting URLs
 * joined with semicolons. Each request runs through RxManager with an RxSubscriber whose
 * Disposable is kept in mDisposables. On the save paths, a non-zero code shows the server message
 * in a toast before the matching error callback fires.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.OrderApiService;
import com.prirevo.app.bean.EvaluateAddPhotoBean;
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

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能：新增评价
 *
 */
public class AddEvaluatePresenter extends BaseMvpPresenter<IAddEvaluateContract.IView>
        implements IAddEvaluateContract.IPresenter {

    public static final int TYPE_SAVE_COMMENT = 1;
    public static final int ERROR_SAVE_COMMENT = -1;

    public static final int ERROR_UPLOAD_IMAGE = -2;

    public static final int TYPE_SAVE_PRD_COMMENT = 3;
    public static final int ERROR_SAVE_PRD_COMMENT = -3;


    /**
     * 根据不同的界面，返回不同的空视图
     */
    @Override
    protected IAddEvaluateContract.IView getEmptyView() {
        return IAddEvaluateContract.emptyView;
    }

    public AddEvaluatePresenter(IAddEvaluateContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... params) {
        // Unknown types are ignored: no request starts and no callback reaches the view.
        switch (type) {
            case TYPE_SAVE_COMMENT:
                // The caller passes the whole review, already serialized as JSON, as the first
                // param.
                String json = StringUtil.getString(0, params);
                saveComment(json);
                break;
            case TYPE_SAVE_PRD_COMMENT:
                String json2 = StringUtil.getString(0, params);
                savePrdComment(json2);
                break;
        }
    }

    /**
     * The type argument is passed on as the position, and both upload callbacks report that same
     * position back to the view.
     */
    @Override
    public void uploadImage(int type, List<EvaluateAddPhotoBean> list) {
        upLoadImage(type, list);
    }


    private void saveComment(String json) {
        // 新建一个MediaType对象，通过静态方法使用指定String生成一个问题类型实例
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 拿着上面的问题类型实例生成一个实例
       okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).saveComment(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult bean) {
                // The view receives the whole HttpResult, not just its data, tagged with
                // TYPE_SAVE_COMMENT.
                if (bean.getCode() == 0) {
                    getView().getDataSuccess(bean, TYPE_SAVE_COMMENT);
                } else {
                    // The server message is shown before onError, so the user sees why the save
                    // was rejected.
                    ToastUtils.getInstance().show(bean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_COMMENT);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }
        });
    }

    /**
     * Follows the same flow as saveComment, but posts to savePrdComment and reports with
     * TYPE_SAVE_PRD_COMMENT and ERROR_SAVE_PRD_COMMENT.
     */
    private void savePrdComment(String json) {
        // 新建一个MediaType对象，通过静态方法使用指定String生成一个问题类型实例
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 拿着上面的问题类型实例生成一个实例
        okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).savePrdComment(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult bean) {
                if (bean.getCode() == 0) {
                    getView().getDataSuccess(bean, TYPE_SAVE_PRD_COMMENT);
                } else {
                    ToastUtils.getInstance().show(bean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_PRD_COMMENT);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }
        });
    }

    private void upLoadImage(int position, List<EvaluateAddPhotoBean> list) {
        // All photos in the list go up in a single request, using the map that
        // BitmapUtil.getUploadImageManyMap builds from them.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadManyHeadImg(BitmapUtil.getUploadImageManyMap(list)), new RxSubscriber<HttpResult<List<String>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<List<String>> bean) {
                // A code of 0 with an empty or null URL list is routed to _onError, the same as a
                // non-zero code.
                if (bean.getCode() == 0 && ListUtil.isNotEmpty(bean.getData())) {
                    List<String> imgList = bean.getData();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each returned URL is followed by a semicolon; for example ["a.jpg", "b.jpg"]
                    // builds "a.jpg;b.jpg;".
                    for (int i = 0; i < imgList.size(); i++) {
                        stringBuilder.append(imgList.get(i)).append(";");
                    }
                    // Drops the trailing semicolon, turning "a.jpg;b.jpg;" into "a.jpg;b.jpg". A
                    // lone ";" from a single empty URL has length 1 and is left unchanged.
                    if (stringBuilder.length() > 1) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    }
                    getView().uploadImageSuccess(position, stringBuilder.toString());
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                // A failure carries only the position back to the view.
                getView().uploadImageError(position);
            }

            @Override
            protected int _onResultCode(HttpResult<List<String>> listHttpResult) {
                return listHttpResult.getCode();
            }
        });
    }

}
