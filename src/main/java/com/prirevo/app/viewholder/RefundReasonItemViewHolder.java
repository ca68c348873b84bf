package com.prirevo.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevo.app.R;
import com.prirevo.app.bean.RefundReasonBean;
import com.prirevo.app.view.ResizableCheckBox;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * Binds one selectable refund reason row whose checkbox mirrors the record's isSelected flag, and
 * reports taps to a callback with the row position and reason text. Selection is written back
 * through notifyItemSelected and appears only when the row is bound again.
 */
public class RefundReasonItemViewHolder extends RVBaseItemView<RefundReasonBean> {

    public static final int VIEW_TYPE_ITEM = -0x25;

    private TextView tvRefundReasonText;
    private ResizableCheckBox cbRefundReason;

    private OnListItemClickCallBack callBack;

    public RefundReasonItemViewHolder(RefundReasonBean data,OnListItemClickCallBack callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_refund_reason_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        tvRefundReasonText = holder.getView(R.id.tvRefundReasonText);
        cbRefundReason = holder.getView(R.id.cbRefundReason);
        if (null == mData) {
            return;
        }

        // Both branches set the box, so a reused view never keeps another row's check state.
        if (mData.isSelected){
            cbRefundReason.setChecked(true);
        }else{
            cbRefundReason.setChecked(false);
        }
        ViewUtil.setText(tvRefundReasonText,mData.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    // position is the one captured at bind time; the tap itself does not change
                    // the selection.
                    callBack.onListItemClick(position,mData.getName());
                }
            }
        });
    }

    public void notifyItemSelected(boolean checked){
        // Changes only the data; the checkbox follows on the next onBindViewHolder.
        mData.isSelected = checked;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    public interface OnListItemClickCallBack {
        void onListItemClick(int position, String refundReason);
    }
}
