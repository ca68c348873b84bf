/*
 * Lists lower-level members as selectable rows with avatar, nickname, phone and a checkbox. The
 * checkbox is set only from each record's isSelected flag during binding. A row tap just reports
 * the row's position to the ClickRechargeUserCallBack. For the box to change, the owner must
 * update the selection and refresh the adapter.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.LowerLeverMembersBean;
import com.prirevo.app.glide.GlideUtil;
import com.prirevo.app.view.ResizableCheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class NewRetailUserListAdapter extends BaseQuickAdapter<LowerLeverMembersBean.RecordsBean, BaseViewHolder> {

    /**
     * May be null, in which case row taps are ignored.
     */
    private ClickRechargeUserCallBack mClickRechargeUserCallBack;
    public NewRetailUserListAdapter(ClickRechargeUserCallBack clickRechargeUserCallBack) {
        super(R.layout.item_new_retail_user_list);
        this.mClickRechargeUserCallBack = clickRechargeUserCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, LowerLeverMembersBean.RecordsBean item) {

        TextView tvRechargeUserName = holder.getView(R.id.tvRechargeUserName);
        TextView tvRechargeUserPhone = holder.getView(R.id.tvRechargeUserPhone);
        ResizableCheckBox rczRechargeUser = holder.getView(R.id.rczRechargeUser);
        AppCompatImageView ivRechargeUserIcon = holder.getView(R.id.ivRechargeUserIcon);

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivRechargeUserIcon, R.drawable.bg_default_user_icon);

        // The checked state always comes from the record, so a recycled row never keeps the
        // previous member's tick.
        rczRechargeUser.setChecked(item.isSelected());

        ViewUtil.setText(tvRechargeUserName, item.getNickname());
        ViewUtil.setText(tvRechargeUserPhone, item.getPhone());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickRechargeUserCallBack != null) {
                    // The position is computed at click time from the item's place in the current
                    // data, not captured when the row is bound.
                    mClickRechargeUserCallBack.onClickRechargeUserItem(getItemPosition(item));

                }
            }
        });
    }


    /**
     * Receives the index in the adapter's data of the member row that was tapped.
     */
    public interface ClickRechargeUserCallBack {

        void onClickRechargeUserItem(int selectPosition);
    }
}
