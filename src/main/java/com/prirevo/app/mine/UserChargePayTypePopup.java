/*
 * Shows a popup with a vertical list of pay types. Tapping a row marks it as the only selected
 * one, passes it to the callback given to the constructor, and closes the popup. rvPayType is only
 * assigned in onViewCreated, so that callback must have run before setUserChargePayTypeList binds
 * a list. A null or empty list is ignored, and any earlier adapter stays in place.
 */
package com.prirevo.app.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirevo.app.R;
import com.prirevo.app.bean.UserChargePayTypeBean;
import com.prirevo.app.ui.adapter2.UserChargePayTypeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.view.MaxHeightRecyclerView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class UserChargePayTypePopup extends BasePopupWindow implements View.OnClickListener {

    private MaxHeightRecyclerView rvPayType;
    private LinearLayoutManager layoutManage;
    private UserChargePayTypeAdapter mAdapter;

    /**
     * Each non-empty call builds a new adapter and click listener, which replace the previous ones
     * on the RecyclerView.
     */
    public void setUserChargePayTypeList(List<UserChargePayTypeBean> userChargePayTypeList) {
        if (!ListUtil.isEmpty(userChargePayTypeList)) {
            mAdapter = new UserChargePayTypeAdapter();
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Only the tapped index gets isSelected true. For example, tapping position 2
                    // of 4 rows clears rows 0, 1 and 3. notifyDataSetChanged redraws every row,
                    // because both the old and the new selection change.
                    if(!ListUtil.isEmpty(mAdapter.getData())) {
                        UserChargePayTypeBean bean = null;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            UserChargePayTypeBean model = mAdapter.getData().get(i);
                            if(position == i) {
                                model.isSelected=true;
                                bean = model;
                            } else {
                                model.isSelected=false;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // bean stays null only when position falls outside the adapter data.
                        clickCallBack(bean,position);
                    }
                }
            });
            // The adapter is attached before setList, so the list is already bound to the view
            // when its data arrives.
            rvPayType.setAdapter(mAdapter);
            mAdapter.setList(userChargePayTypeList);
        }
    }

    private OnPayTypeCallBack clickCallBack;

    public UserChargePayTypePopup(Context context, OnPayTypeCallBack clickCallBack) {
        super(context);
        this.clickCallBack = clickCallBack;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_user_charge_pay_type);
    }

    @Override
    public void onViewCreated(View contentView) {
        rvPayType = contentView.findViewById(R.id.rvPayType);
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvPayType.setLayoutManager(layoutManage);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The popup dismisses only when a callback was supplied. With a null callback the selection
     * still changes, but the popup stays open.
     */
    private void clickCallBack(UserChargePayTypeBean payType, int index) {
        if (clickCallBack != null) {
            clickCallBack.payTypeCallBack(payType, index);
            dismiss();
        }
    }

    public interface OnPayTypeCallBack {
        void payTypeCallBack(UserChargePayTypeBean payType, int index);
    }
}
