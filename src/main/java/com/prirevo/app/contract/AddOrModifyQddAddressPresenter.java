/*
 * Creates and edits Qdd addresses for an IAddOrModifyQddAddressContract view. getData dispatches
 * on type to saveQddAddress or updateQddAddressItem. Each builds a CreateQddAddressParam from the
 * ApiParams holder plus the current member id from TCUserMgr, serializes it with Gson as an
 * application/json body and posts it through AlApiService via RxManager. Code 0 reaches
 * getDataSuccess with the whole HttpResult; other codes toast the server message and call onError
 * with the negative code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.CreateQddAddressParam;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能:地址新增、修改
 */
public class AddOrModifyQddAddressPresenter extends BaseMvpPresenter<IAddOrModifyQddAddressContract.IView> implements IAddOrModifyQddAddressContract.IPresenter {

    public static final int TYPE_ADD_ADDRESS = 1;
    public static final int ERROR_ADD_ADDRESS = -1;

    public static final int TYPE_MODIFY_ADDRESS = 2;
    public static final int ERROR_MODIFY_ADDRESS = -2;

    /**
     * 根据不同的界面，返回不同的空视图
     */
    @Override
    protected IAddOrModifyQddAddressContract.IView getEmptyView() {
        return IAddOrModifyQddAddressContract.emptyView;
    }

    public AddOrModifyQddAddressPresenter(IAddOrModifyQddAddressContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        // A null holder is dropped without any view callback.
        if (apiParams == null) {
            return;
        }

        // Unknown types fall through without starting a request.
        switch (type) {
            case TYPE_ADD_ADDRESS:
                saveQddAddress(apiParams);
                break;
            case TYPE_MODIFY_ADDRESS:
                updateQddAddressItem(apiParams);
                break;
        }
    }


    private void saveQddAddress(ApiParams apiParams) {
       // The member id is read from TCUserMgr at request time rather than stored in the holder.
       CreateQddAddressParam creatAddressBean =new CreateQddAddressParam(apiParams.defaultFlag,apiParams.name,
                apiParams.phone,apiParams.details,apiParams.parentPath
                ,apiParams.region, TCUserMgr.getInstance().getMemberId());
        Gson gson = new Gson();
        String json = gson.toJson(creatAddressBean);
        // Builds the JSON body in one expression; updateQddAddressItem builds the same kind of
        // body in two steps.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).
                saveQddAddress(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult bean) {
                if (bean.getCode() == 0) {
                    getView().getDataSuccess(bean, TYPE_ADD_ADDRESS);
                } else {
                    ToastUtils.getInstance().show(bean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ADD_ADDRESS);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }
        });
    }


    private void updateQddAddressItem(ApiParams apiParams) {
        // Takes the same fields as saveQddAddress, with the holder's id passed first.
        CreateQddAddressParam creatAddressBean =new CreateQddAddressParam(apiParams.id,apiParams.defaultFlag,apiParams.name,
                apiParams.phone,apiParams.details,apiParams.parentPath,apiParams.region, TCUserMgr.getInstance().getMemberId());
        Gson gson = new Gson();
        String json = gson.toJson(creatAddressBean);
        // 新建一个MediaType对象，通过静态方法使用指定String生成一个问题类型实例
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 拿着上面的问题类型实例生成一个实例
        RequestBody body = RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).
                updateQddAddressItem(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult bean) {
                if (bean.getCode() == 0) {
                    getView().getDataSuccess(bean, TYPE_MODIFY_ADDRESS);
                } else {
                    ToastUtils.getInstance().show(bean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_MODIFY_ADDRESS);
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }

            // Only the update request overrides this: it calls the inherited showErrorToast and
            // then also shows code in a toast.
            @Override
            public void showErrorToast(String code) {
                super.showErrorToast(code);
                ToastUtils.getInstance().show(code);
            }
        });
    }

    /**
     * Collects form values for the two request types, and both constructors normalize defaultFlag
     * and region the same way.
     */
    public static class ApiParams {

        public ApiParams(String name, String phone, String region, String detailRegion,
                         String defaultFlag, String parentPath) {    //添加地址参数
            // A null defaultFlag becomes "0", so a holder built by either constructor never
            // carries a null flag.
            this.defaultFlag = defaultFlag == null ? "0" : defaultFlag;
            this.name = name;
            this.phone = phone;
            this.details = detailRegion;
            // region arrives as text, is passed to ListUtil.doSplit with a comma separator, and
            // the result is serialized by Gson, so the field holds JSON text instead of the
            // original input.
            this.region = new Gson().toJson(ListUtil.doSplit(region, ","));
            this.parentPath = parentPath;
        }

        public ApiParams(String id, String name, String phone, String region, String detailRegion,
                         String defaultFlag, String parentPath) {    //修改地址参数
            this.id = id;
            this.defaultFlag = defaultFlag == null ? "0" : defaultFlag;
            this.name = name;
            this.phone = phone;
            this.details = detailRegion;
            this.region = new Gson().toJson(ListUtil.doSplit(region, ","));
            this.parentPath = parentPath;
        }

        /**
         * On the create path id is never assigned and stays null, whereas the other address holder
         * defaults it to an empty string.
         */
        public String id;
        public String defaultFlag = "0";
        public String name = "";
        public String phone = "";
        public String details = "";
        /**
         * Unlike the other fields, region has no initializer; both constructors assign it.
         */
        public String region;
        public String parentPath = "";
    }
}
