/*
 * Creates, edits and parses shipping addresses for an IAddOrModifyAddressContract view. getData
 * takes a request type and an ApiParams holder and dispatches to creatAddress, updateAddressItem
 * or addressPurification. The first two build a CreateAddressParam from the holder, serialize it
 * with Gson into an application/json body and post it through AlApiService. The third sends raw
 * address text through MemberApiService and parses the reply with FastJsonUtils. Results reach
 * getDataSuccess tagged with the TYPE_ constant, and failures reach onError with the matching
 * negative code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.api.MemberApiService;
import com.prirevo.app.bean.AddressPurificationBean;
import com.prirevo.app.bean.AddressPurificationInfo;
import com.prirevo.app.bean.CreateAddressParam;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能:地址新增、修改
 */
public class AddOrModifyAddressPresenter extends BaseMvpPresenter<IAddOrModifyAddressContract.IView> implements IAddOrModifyAddressContract.IPresenter {

    public static final int TYPE_ADD_ADDRESS = 1;
    public static final int ERROR_ADD_ADDRESS = -1;

    public static final int TYPE_MODIFY_ADDRESS = 2;
    public static final int ERROR_MODIFY_ADDRESS = -2;

    public static final int TYPE_ADDRESS_PURIFICATION = 3;
    public static final int ERROR_ADDRESS_PURIFICATION = -3;

    /**
     * 根据不同的界面，返回不同的空视图
     */
    @Override
    protected IAddOrModifyAddressContract.IView getEmptyView() {
        return IAddOrModifyAddressContract.emptyView;
    }

    public AddOrModifyAddressPresenter(IAddOrModifyAddressContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        // A null holder returns at once, so the view gets neither a success nor an error callback.
        if (apiParams == null) {
            return;
        }

        // Unknown types fall through without starting a request.
        switch (type) {
            case TYPE_ADD_ADDRESS:
                creatAddress(apiParams);
                break;
            case TYPE_MODIFY_ADDRESS:
                updateAddressItem(apiParams);
                break;
            case TYPE_ADDRESS_PURIFICATION:
                addressPurification(apiParams);
                break;
        }
    }


    private void creatAddress(ApiParams apiParams) {
        // The create body has no id. code is read from the holder, but no ApiParams constructor
        // sets it, so it stays an empty string unless the caller assigns the public field.
        CreateAddressParam creatAddressBean =new CreateAddressParam(apiParams.defaultFlag,apiParams.name,
                apiParams.phone,apiParams.address,apiParams.code,apiParams.region);
        Gson gson = new Gson();
        String json = gson.toJson(creatAddressBean);
        // 新建一个MediaType对象，通过静态方法使用指定String生成一个问题类型实例
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 拿着上面的问题类型实例生成一个实例
       okhttp3.RequestBody body = okhttp3.RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).creatAddress(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult bean) {
                // Only code 0 counts as success. Any other code toasts the server message, and
                // then onError reports ERROR_ADD_ADDRESS.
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


    private void updateAddressItem(ApiParams apiParams) {
        // Unlike creatAddress, this passes the holder's id as the first constructor argument; the
        // other fields are the same.
        CreateAddressParam creatAddressBean =new CreateAddressParam(apiParams.id,apiParams.defaultFlag,apiParams.name,
                apiParams.phone,apiParams.address,apiParams.code,apiParams.region);
        Gson gson = new Gson();
        String json = gson.toJson(creatAddressBean);
        // 新建一个MediaType对象，通过静态方法使用指定String生成一个问题类型实例
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // 拿着上面的问题类型实例生成一个实例
        RequestBody body = RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).updateAddressItem(body), new RxSubscriber<HttpResult>(true) {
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
        });
    }

    private void addressPurification(ApiParams apiParams) {
        // Uses doSubscribeData with an RxDataSubscriber, which has no _onResultCode override, and
        // sends only apiParams.json.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).addressPurification(apiParams.json), new RxDataSubscriber<AddressPurificationBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(AddressPurificationBean bean) {
                // bean.getData() is parsed into AddressPurificationInfo. A null info or a missing
                // express_extract goes to _onError, so the view only ever receives the extracted
                // part.
                AddressPurificationInfo info = FastJsonUtils.parseObject(bean.getData(),
                        AddressPurificationInfo.class);
                if (info != null && info.getExpress_extract() != null) {
                    getView().getDataSuccess(info.getExpress_extract(), TYPE_ADDRESS_PURIFICATION);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                // Every call to this _onError, including the parse-failure branch above, shows a
                // white toast saying the address was not recognized before it notifies the view.
                com.hjq.toast.ToastUtils.showWhiteToast("没有识别成功噢");
                getView().onError(ERROR_ADDRESS_PURIFICATION);
            }
        });
    }

    /**
     * Holds the inputs for all three request types. Each constructor fills only the fields its
     * request reads; the rest keep their defaults of an empty string, with defaultFlag at "0".
     */
    public static class ApiParams {

        /**
         * Address-parsing request: only json is set, and the other fields keep their defaults.
         */
        public ApiParams(String json) {    //拆分地址接口
            this.json = json;
        }

        /**
         * Create request: detailRegion is stored as address, and id stays empty.
         */
        public ApiParams(String name, String phone, String region, String detailRegion, String defaultFlag) {    //添加地址参数
            this.defaultFlag = defaultFlag;
            this.name = name;
            this.phone = phone;
            this.address = detailRegion;
            this.region = region;
        }

        public ApiParams(String id, String name, String phone, String region, String detailRegion, String defaultFlag) {    //修改地址参数
            this.id = id;
            this.defaultFlag = defaultFlag;
            this.name = name;
            this.phone = phone;
            this.address = detailRegion;
            this.region = region;
        }

        public String id = "";
        /**
         * The "0" default is overwritten by the create and modify constructors, even when they are
         * passed null.
         */
        public String defaultFlag = "0";
        public String name = "";
        public String phone = "";
        public String address = "";
        public String code = "";
        public String region = "";
        public String json = "";
    }
}
