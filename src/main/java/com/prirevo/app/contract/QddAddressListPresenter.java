/*
 * Manages the user's Qdd address list: fetching it, refreshing it, deleting one entry and marking
 * one as the default. getData maps each type code to a request method. Each subscriber adds its
 * Disposable to mDisposables, sends the response to getDataSuccess under the matching TYPE code,
 * and reports failures to onError under the ERROR code that is its negative. Fetch and refresh
 * share getQddAddressList and differ only in the codes they report, so the view can tell an
 * initial load from a refresh. Delete and set-default both read an address id from the first
 * string argument.
 */
package com.prirevo.app.contract;

import com.prirevo.app.api.AlApiService;
import com.prirevo.app.bean.QddAddressListBean;
import com.prirevo.app.net.HttpResult;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.net.RxSubscriber;
import com.prirevo.app.util.ApiService;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 渠道地址列表
 */
public class QddAddressListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each TYPE code n has ERROR code -n. For example, a delete reports 2 on success and -2 on
     * failure.
     */
    public static final int TYPE_GET_QDD_ADDRESS_LIST = 1;//获取渠道地址
    public static final int TYPE_DELETE_QDD_ADDRESS_LIST = 2;//删除渠道地址
    public static final int TYPE_UPDATE_DEFAULT_QDD_ADDRESS = 3;//设置默认渠道地址
    public static final int TYPE_REFRESH_QDD_ADDRESS_LIST = 4;//刷新渠道地址

    public static final int ERROR_GET_QDD_ADDRESS_LIST = -1;//获取渠道地址
    public static final int ERROR_DELETE_QDD_ADDRESS_LIST = -2;//删除渠道地址
    public static final int ERROR_UPDATE_DEFAULT_QDD_ADDRESS = -3;//设置默认渠道地址
    public static final int ERROR_REFRESH_QDD_ADDRESS_LIST = -4;//刷新渠道地址

    public QddAddressListPresenter(IAppStringContract.IView view) {
        super(view);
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
    public void getData(int type, String... str) {
        // A type that matches no branch does nothing, and the string arguments are read only for
        // delete and set-default.
        if (type == TYPE_GET_QDD_ADDRESS_LIST) {
            getQddAddressList(TYPE_GET_QDD_ADDRESS_LIST, ERROR_GET_QDD_ADDRESS_LIST);
        } else if (type == TYPE_REFRESH_QDD_ADDRESS_LIST) {
            // Refresh runs the same request as type 1 but answers with 4 or -4.
            getQddAddressList(TYPE_REFRESH_QDD_ADDRESS_LIST, ERROR_REFRESH_QDD_ADDRESS_LIST);
        } else if (type == TYPE_DELETE_QDD_ADDRESS_LIST) {
            // The first string argument is taken as the eid of the address to delete.
            deleteQddAddress(StringUtil.getString(0, str));
        } else if (type == TYPE_UPDATE_DEFAULT_QDD_ADDRESS) {
            updateQddDefaultAddress(StringUtil.getString(0, str));
        }
    }

    /**
     * 查询渠道地址
     */
    private void getQddAddressList(int type, int errType) {
        // The subscriber captures the type and errType parameters, which is how one method serves
        // both the fetch codes and the refresh codes.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).getQddAddressList(),
                new RxSubscriber<QddAddressListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeping the Disposable in mDisposables ties this request to the
                        // presenter's shared set.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QddAddressListBean termBean) {
                        // The whole bean is forwarded without a getCode check in this method,
                        // unlike the delete and set-default paths.
                        getView().getDataSuccess(termBean, type);
                    }

                    @Override
                    protected void _onError() {
                        // errType is -1 or -4 depending on which getData branch made the call.
                        getView().onError(errType);
                    }

                    @Override
                    protected int _onResultCode(QddAddressListBean data) {
                        // Hands the bean's code to the base subscriber.
                        return data.getCode();
                    }
                });
    }

    /**
     * 删除渠道地址
     *
     * @param eid
     */
    private void deleteQddAddress(String eid) {
        // The delete reply uses the same QddAddressListBean type as the list fetch.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).deleteQddAddress(eid),
                new RxSubscriber<QddAddressListBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(QddAddressListBean data) {
                        // Only code 0 counts as success. For any other code the server's message
                        // is toasted before onError(-2), so the user sees the reason.
                        if (data.getCode() == 0) {
                            getView().getDataSuccess(data, TYPE_DELETE_QDD_ADDRESS_LIST);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // The base handling runs first, and then the message is toasted.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_DELETE_QDD_ADDRESS_LIST);
                    }

                    @Override
                    protected int _onResultCode(QddAddressListBean data) {
                        // Hands the bean's code to the base subscriber.
                        return data.getCode();
                    }
                });
    }

    /**
     * 设置默认渠道地址
     *
     * @param eid
     */
    private void updateQddDefaultAddress(String eid) {
        // The reply is read as a raw HttpResult, since only its code and message are looked at.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService.class).updateQddDefaultAddress(eid),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Code 0 passes the whole HttpResult to the view with type 3. Any other
                        // code toasts getMsg and reports -3.
                        if (data.getCode() == 0) {
                            getView().getDataSuccess(data, TYPE_UPDATE_DEFAULT_QDD_ADDRESS);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // As with delete, the base handling precedes the toast.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_UPDATE_DEFAULT_QDD_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return data.getCode();
                    }
                });
    }
}
