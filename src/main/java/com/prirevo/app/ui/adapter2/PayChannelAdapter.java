/*
 * Binds payment channel entries to rows with an icon, a name and a checkbox that mirrors the
 * item's selected flag. Tapping a row does not change selection here. It only reports the row's
 * position to ClickPayChannelCallBack, so the host must update the items' selected flags and
 * refresh the list for the checkbox to change.
 */
package com.prirevo.app.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.prirevo.app.R;
import com.prirevo.app.bean.model.PayChannelListBean;
import com.prirevo.app.view.ResizableCheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

public class PayChannelAdapter extends BaseQuickAdapter<PayChannelListBean, BaseViewHolder> {

    private ClickPayChannelCallBack mClickPayChannelCallBack;

    public PayChannelAdapter(ClickPayChannelCallBack mClickPayChannelCallBack) {
        super(R.layout.item_pay_channel_list);
        this.mClickPayChannelCallBack = mClickPayChannelCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, PayChannelListBean item) {
        TextView tvPayChannelName = holder.getView(R.id.tvPayChannelName);
        ResizableCheckBox rczPayChannel = holder.getView(R.id.rczPayChannel);
        AppCompatImageView ivPayChannelIcon = holder.getView(R.id.ivPayChannelIcon);

        ivPayChannelIcon.setImageResource(item.getPayChannelIcon());
        // The checked state comes only from the model, so a rebind after the host changes
        // isSelected is what moves the check mark.
        rczPayChannel.setChecked(item.isSelected());
        // Pay type 5 is the only channel that shows a remaining count. With a count of 3, the name
        // is followed by "(剩下3个)" in the HTML font colour #D7B886.
        if (item.getPayType() == 5) {
            ViewUtil.setTextFromHtml(tvPayChannelName, item.getPayChannelName() + "<font color='#D7B886'>(剩下" + item.getPackageNumber() + "个)</font>");
        } else {
            ViewUtil.setText(tvPayChannelName, item.getPayChannelName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickPayChannelCallBack != null) {
                    // The position is looked up at click time from the item in the adapter's data,
                    // not captured at bind time, so it follows any later insertions or removals.
                    mClickPayChannelCallBack.onClickPayChannelItem(getItemPosition(item));
                }
            }
        });
    }

    public interface ClickPayChannelCallBack {
        void onClickPayChannelItem(int position);
    }
}
