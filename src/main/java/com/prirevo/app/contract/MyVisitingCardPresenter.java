/*
 * Turns visiting-card requests from a view into network calls and reports each outcome back to
 * that view. getData takes an integer type and string arguments and picks one private request
 * method, which subscribes through RxManager with an anonymous subscriber. Each subscriber keeps
 * its Disposable in mDisposables. On a reply that passes its checks it calls getDataSuccess with a
 * TYPE_ tag, and otherwise it calls onError with the matching ERROR_ tag. The four save methods
 * post a JSON string as the body, while the avatar upload sends a file map built from a local
 * path.
 */
package com.prirevo.app.contract;

import android.text.TextUtils;

import com.prirevo.app.api.ApiUploadFileService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.VisitingCardBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.prirevo.app.view.poster.BitmapUtil;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The TYPE_ constants tag both the getData request and the getDataSuccess result. Each ERROR_
 * constant is the negated TYPE_ value, and it is what onError receives; for example,
 * TYPE_SAVE_COMPANY 2 pairs with ERROR_SAVE_COMPANY -2, and TYPE_MY_VISITING_CARD 11 with -11.
 */
public class MyVisitingCardPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    //data流常量
    public static final int TYPE_SAVE_CARD = 1; //保存名片
    public static final int TYPE_SAVE_COMPANY = 2; //保存公司信息
    public static final int TYPE_SAVE_BUSINESS_INTRO = 3; //保存商务信息
    public static final int TYPE_SAVE_PERSONAL = 4; //保存个人信息
    public static final int TYPE_UPLOAD_AVATAR = 5; //上传头像
    public static final int TYPE_MY_VISITING_CARD = 11; //我的名片

    //http常量
    public static final int ERROR_SAVE_CARD = -1; //保存名片
    public static final int ERROR_SAVE_COMPANY = -2; //保存公司信息
    public static final int ERROR_SAVE_BUSINESS_INTRO = -3; //保存商务信息
    public static final int ERROR_SAVE_PERSONAL = -4; //保存个人信息
    public static final int ERROR_UPLOAD_AVATAR = -5; //上传头像
    public static final int ERROR_MY_VISITING_CARD = -11; //我的名片


    public MyVisitingCardPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to BaseMvpPresenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... data) {
        // Only the save and upload cases read data, and they read only its first string;
        // TYPE_MY_VISITING_CARD ignores the arguments. A type with no case, such as 6, makes no
        // request and never calls back the view.
        switch (type) {
            case TYPE_MY_VISITING_CARD:
                getBusiness();
                break;
            case TYPE_SAVE_CARD:
                saveOrUpdateCard(StringUtil.getString(0, data));
                break;
            case TYPE_SAVE_COMPANY:
                saveOrUpdateCompany(StringUtil.getString(0, data));
                break;
            case TYPE_SAVE_BUSINESS_INTRO:
                saveOrUpdateBusiness(StringUtil.getString(0, data));
                break;
            case TYPE_SAVE_PERSONAL:
                saveOrUpdatePersonal(StringUtil.getString(0, data));
                break;
            case TYPE_UPLOAD_AVATAR:
                upLoadImage(TYPE_UPLOAD_AVATAR, ERROR_UPLOAD_AVATAR, StringUtil.getString(0, data));
                break;
        }
    }

    private void getBusiness() {
        // Uses doSubscribeData with an RxDataSubscriber, so _onNext receives a VisitingCardBean
        // directly and forwards it with no result-code check.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).getBusiness(), new RxDataSubscriber<VisitingCardBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keeps the subscription in the presenter's mDisposables; every request in this
                // class does the same before any reply is handled.
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(VisitingCardBean data) {
                getView().getDataSuccess(data, TYPE_MY_VISITING_CARD);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_MY_VISITING_CARD);
            }
        });
    }

    private void saveOrUpdateCard(String json) {
        // The json string is sent unchanged as a UTF-8 JSON body; it is not parsed or checked
        // here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateCard(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult data) {
                // Only code 0 counts as success, and then the whole HttpResult goes to the view
                // rather than an unwrapped payload. Any other code is routed to _onError, so the
                // view receives ERROR_SAVE_CARD (-1).
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_SAVE_CARD);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                // Only card saving adds this: after the base handling, the message is also shown
                // as a toast.
                super.showErrorToast(message);
                ToastUtils.getInstance().show(message);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_CARD);
            }

            @Override
            protected int _onResultCode(HttpResult response) {
                // Gives the base subscriber the server result code of the reply.
                return response.getCode();
            }
        });
    }

    private void saveOrUpdateCompany(String json) {
        // Same flow as saveOrUpdateCard, but with the company endpoint, tags 2 and -2, and no
        // extra toast.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateCompany(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_SAVE_COMPANY);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_COMPANY);
            }

            @Override
            protected int _onResultCode(HttpResult response) {
                return response.getCode();
            }
        });
    }

    private void saveOrUpdateBusiness(String json) {
        // Same flow with the business-intro endpoint and tags 3 and -3.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateBusiness(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_SAVE_BUSINESS_INTRO);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_BUSINESS_INTRO);
            }

            @Override
            protected int _onResultCode(HttpResult response) {
                return response.getCode();
            }
        });
    }

    private void saveOrUpdatePersonal(String json) {
        // Same flow with the personal endpoint and tags 4 and -4.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveOrUpdatePersonal(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, TYPE_SAVE_PERSONAL);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_SAVE_PERSONAL);
            }

            @Override
            protected int _onResultCode(HttpResult response) {
                return response.getCode();
            }
        });
    }

    /**
     * apiTYPE and error are parameters rather than fixed values, so this upload routine reports
     * under whatever tags the caller passes; getData passes 5 and -5.
     */
    private void upLoadImage(final int apiTYPE, final int error, String path) {
        // BitmapUtil.getUploadFileMap turns the local path into the request map that the upload
        // service takes.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).upLoadImage(BitmapUtil.getUploadFileMap(path)), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposables.add(disposable);
            }

            @Override
            protected void _onNext(HttpResult<String> response) {
                String data = response.getData();
                // Success needs both code 0 and a non-empty data string, and only that string
                // reaches the view. A reply with code 0 but null or empty data is still reported
                // as error -5.
                if (response.getCode() == 0 && !TextUtils.isEmpty(data)) {
                    getView().getDataSuccess(data, apiTYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<String> response) {
                return response.getCode();
            }
        });
    }

}
