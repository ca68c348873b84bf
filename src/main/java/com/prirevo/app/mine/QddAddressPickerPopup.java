/*
 * Shows a region picker popup that loads its address data from the server as soon as the view is
 * created. onViewCreated shows a loading dialog and subscribes to getQddAddressRegion. A non-empty
 * result is stored in addressBeanList and handed to handlerMessage as a MSG_LOAD_SUCCESS message,
 * which fills PickQddAddressView and makes it visible. An empty result or an error only closes the
 * loading dialog and shows a toast. The subscription is kept in mDisposable and disposed once a
 * result or an error arrives.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.prirevo.app.R;
import com.prirevo.app.api.AlApiService;
import com.prirevo.app.net.RxDataSubscriber;
import com.prirevo.app.net.RxManager;
import com.prirevo.app.util.ApiService;
import com.calrolix.aljs.res.addresspicker.PickQddAddressView;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** 地址选择弹窗 */
public class QddAddressPickerPopup extends BasePopupWindow implements View.OnClickListener ,HandlerUtils.OnReceiveMessageListener {
    private PickQddAddressView qddAddressPicker;
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    /**
     * Message code that handlerMessage treats as address data being ready; other codes are
     * ignored.
     */
    private static final int MSG_LOAD_SUCCESS = 2;
    /**
     * Written by the network callback and read by handlerMessage; null until a response arrives.
     */
    private List<QddAddressBean> addressBeanList ;

    public QddAddressPickerPopup(Context context, PickQddAddressView.PickQddAddressListener pickQddAddressListener) {
        super(context);
        // qddAddressPicker is assigned only in onViewCreated, so the listener is attached only if
        // that has already run by the time the super constructor returns.
        if (qddAddressPicker != null) {
            qddAddressPicker.setOnPickQddAddressListener(pickQddAddressListener);
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        qddAddressPicker = contentView.findViewById(R.id.qddAddressPicker);
        // Created with this popup as its message listener, for the success message sent below.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // 加载地址区域数据
        LibApplication.getInstance().showLoadingDialog(getContext());
        RxManager.getInstance()
                .doSubscribeData(
                        ApiService.getInstance().initService(AlApiService.class).getQddAddressRegion(),
                        new RxDataSubscriber<List<QddAddressBean>>(true) {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Keeps the subscription so the callbacks can dispose it once the
                                // single response has been handled.
                                mDisposable = d;
                            }

                            @Override
                            protected void _onNext(List<QddAddressBean> addressList) {
                                LibApplication.getInstance().dismissLoadingDialog(getContext());
                                // Disposed right after the first result, so any later emissions
                                // are not received.
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                    mDisposable = null;
                                }
                                addressBeanList = addressList;
                                // An empty list stops here with a toast, and the picker keeps
                                // whatever it showed before.
                                if (ListUtil.isEmpty(addressBeanList)) {
                                    ToastUtils.getInstance().show("获取地址列表为空");
                                } else {
                                    Message message = new Message();
                                    message.what = MSG_LOAD_SUCCESS;
                                    // Calls handleMessage directly instead of sending the message,
                                    // so the picker update runs at once inside this callback
                                    // rather than being queued.
                                    mWeakReferenceHandler.handleMessage(message);
                                }
                            }

                            @Override
                            public void showErrorToast(String msg) {
                                super.showErrorToast(msg);
                                ToastUtils.getInstance().show(msg);
                            }

                            @Override
                            protected void _onError() {
                                LibApplication.getInstance().dismissLoadingDialog(getContext());
                                ToastUtils.getInstance().show("获取地址失败");
                                if (mDisposable != null) {
                                    mDisposable.dispose();
                                    mDisposable = null;
                                }
                            }
                        });
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_qdd_address_picker);
    }

    @Override
    public void onClick(View view) {}

    /**
     * Shared by the subscriber callbacks; it is null when no request is in flight.
     */
    private Disposable mDisposable;
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                // Checks the list again, so an empty list hides the picker instead of passing
                // empty data to setData.
                if (!ListUtil.isEmpty(addressBeanList)) {
                    qddAddressPicker.setData(addressBeanList);
                    ViewUtil.showViews(qddAddressPicker);
                } else {
                    ViewUtil.goneViews(qddAddressPicker);
                }
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                break;
        }
    }
}
