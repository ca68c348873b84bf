package com.prirevo.app.view.areapicker;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.addresspicker.AreaAddressBean;
import com.calrolix.lib.base.util.ViewUtil;

/**
 * Street column of the area picker; clicks are reported with type 3, the street tab.
 */
public class AreaStreetAdapter extends BaseQuickAdapter<AreaAddressBean, BaseViewHolder> {

    private OnAreaItemClick mOnAreaItemClick;
    private int oldSelectedPosition = -1;
    private int itemType;//0、省 1、市 2、区 3、街道

    public AreaStreetAdapter(OnAreaItemClick onAreaItemClick) {
        super(R.layout.item_area_picker_list);
        this.mOnAreaItemClick = onAreaItemClick;
        this.itemType = 3;
    }

    public int getOldSelectedPosition() {
        return oldSelectedPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AreaAddressBean mData) {
        final int position = getItemPosition(mData);
        final TextView tvItemAreaName=holder.getView(R.id.tvItemAreaName);
        ViewUtil.setText(tvItemAreaName,mData.getName());
        if (mData.isSelected()) {
            ViewUtil.setTextColor(Color.RED,tvItemAreaName);
        } else {
            ViewUtil.setTextColor(0xFF333333,tvItemAreaName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click does nothing, not even the highlight.
                if (mOnAreaItemClick != null) {
                    ViewUtil.setTextColor(Color.RED,tvItemAreaName);
                    mOnAreaItemClick.clickAreaItem(itemType, mData.getName(), position);
                    // Assigned after the callback so the listener can still read and clear the
                    // previously selected index.
                    oldSelectedPosition = position;
                }
            }
        });
    }
}
