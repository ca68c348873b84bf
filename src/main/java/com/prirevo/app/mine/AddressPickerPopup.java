/*
 * Shows a bottom popup holding a PickAddressView whose address list is loaded off the main thread.
 * onViewCreated binds the picker, shows the app loading dialog and runs DataHelper.getAddress on
 * the shared fixed executor. The worker stores the list in a field and posts MSG_LOAD_SUCCESS
 * through a weak-reference handler. handlerMessage then fills or hides the picker and dismisses
 * the loading dialog on the main thread.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.prirevo.app.R;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface;
import com.calrolix.aljs.res.addresspicker.PickAddressView;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AddressPickerPopup extends BasePopupWindow implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {

    /**
     * Message code sent by the loader task and matched in handlerMessage; other codes fall to the
     * default branch and do nothing.
     */
    private static final int MSG_LOAD_SUCCESS = 2;
    private PickAddressView fourPicker;
    /**
     * Written by the executor thread and read by handlerMessage only after the worker's message
     * has been delivered.
     */
    private List<AddressBean> addressBeanList;
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    /**
     * The top-click listener is attached only if fourPicker was already bound when super returns;
     * otherwise it stays unset.
     */
    public AddressPickerPopup(Context context, PickAddressInterface pickAddressInterface) {
        super(context);
        if (fourPicker != null) {
            fourPicker.setOnTopClickListener(pickAddressInterface);
        }
    }

    @Override
    public void onViewCreated(View contentView) {
        fourPicker = (PickAddressView) contentView.findViewById(R.id.fourPicker);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        LibApplication.getInstance().showLoadingDialog(getContext());
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                addressBeanList = DataHelper.getAddress(getContext());
                Message message = new Message();
                message.what = MSG_LOAD_SUCCESS;
                // 回到主线程更新界面
                mWeakReferenceHandler.sendMessage(message);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_address_picker);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                // A null or empty result hides the picker instead of passing it empty data; the
                // loading dialog is dismissed in both cases.
                if (!ListUtil.isEmpty(addressBeanList)) {
                    fourPicker.setData(addressBeanList);
                    ViewUtil.showViews(fourPicker);
                } else {
                    ViewUtil.goneViews(fourPicker);
                }
                LibApplication.getInstance().dismissLoadingDialog(getContext());
                break;
            default:
                break;
        }
    }
}
