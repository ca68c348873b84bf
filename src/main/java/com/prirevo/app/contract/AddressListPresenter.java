/*
 * Loads, refreshes and edits an address list for a view through one getData entry point. getData
 * maps each integer type to a request on AlApiService. Get and refresh share getAddressList and
 * differ only in the type and error codes sent back. Delete and set-default pass the first param
 * string straight through as the request argument. When their response code is not 0, they show
 * the server message as a toast before reporting the paired negative error code.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.AddressListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class AddressListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{
    public AddressListPresenter(IAppStringContract.IView baseIView) {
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
        // An unknown type falls through with no request. params is read only for delete and
        // set-default.
        switch (type) {
            case TYPE_GET_ADDRESS_LIST:
                getAddressList(type, ERROR_GET_ADDRESS_LIST);
                break;
            case TYPE_DELETE_ADDRESS_LIST:
                deleteAddressList(type, ERROR_DELETE_ADDRESS_LIST, StringUtil.getString(0,params));
                break;
            case TYPE_UPDATE_DEFAULT_ADDRESS:
                updateDefaultAddress(type, ERROR_UPDATE_DEFAULT_ADDRESS, StringUtil.getString(0,params));
                break;
            case TYPE_REFRESH_ADDRESS_LIST:
                getAddressList(type, ERROR_REFRESH_ADDRESS_LIST);
                break;
        }

    }

    public static final int TYPE_GET_ADDRESS_LIST = 1;
    public static final int ERROR_GET_ADDRESS_LIST = -1;

    /**
     * Unlike the other requests here, success forwards the whole AddressListBean without checking
     * its code. The view therefore receives a non-zero code too, under TYPE_GET_ADDRESS_LIST (1)
     * or TYPE_REFRESH_ADDRESS_LIST (4).
     */
    private void getAddressList(int type, int error) {
        RxSubscriber<AddressListBean> rxSubscriber = new RxSubscriber<AddressListBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }

            @Override
            protected void _onNext(AddressListBean data) {
                getView().getDataSuccess(data, type);
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(AddressListBean data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getAddressList(), rxSubscriber);
    }

    public static final int TYPE_DELETE_ADDRESS_LIST = 2;
    public static final int ERROR_DELETE_ADDRESS_LIST = -2;

    /**
     * content is passed as is to AlApiService.deleteAddress. The response is read as an
     * AddressListBean, and only code 0 counts as success.
     */
    private void deleteAddressList(int type, int error,String content) {
        RxSubscriber<AddressListBean> rxSubscriber = new RxSubscriber<AddressListBean>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }


            @Override
            protected void _onNext(AddressListBean data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, type);
                } else {
                    // Shows the server message before the error callback, so the user sees why the
                    // delete failed while the view gets ERROR_DELETE_ADDRESS_LIST (-2).
                    ToastUtils.getInstance().show(data.getMsg());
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
                getView().onError(error);
            }



            @Override
            protected int _onResultCode(AddressListBean data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).deleteAddress(content), rxSubscriber);
    }

    public static final int TYPE_UPDATE_DEFAULT_ADDRESS = 3;
    public static final int ERROR_UPDATE_DEFAULT_ADDRESS = -3;

    /**
     * Same pattern as deleteAddressList, but against updateDefaultAddress and with a raw
     * HttpResult. Success passes that result to the view under TYPE_UPDATE_DEFAULT_ADDRESS (3);
     * failure shows its message and sends -3.
     */
    private void updateDefaultAddress(int type, int error, String content) {
        RxSubscriber<HttpResult> rxSubscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, type);
            }


            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == 0) {
                    getView().getDataSuccess(data, type);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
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
                getView().onError(error);
            }


            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).updateDefaultAddress(content), rxSubscriber);
    }

    /**
     * Shares getAddressList with TYPE_GET_ADDRESS_LIST. The separate code lets the view tell a
     * refresh from the first load, for example a failed refresh arrives as onError(-4) rather than
     * -1.
     */
    public static final int TYPE_REFRESH_ADDRESS_LIST = 4;
    public static final int ERROR_REFRESH_ADDRESS_LIST = -4;

}
