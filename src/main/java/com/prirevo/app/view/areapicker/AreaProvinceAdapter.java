/*
 * Shows the province level of the area picker. Rows are red when the bean is flagged selected and
 * grey otherwise. A click recolours the row immediately and sends level 0, the name and the bound
 * index to the callback. It saves that index only after the callback returns, so the picker can
 * still read and clear the previously selected province while handling the click.
 */
package com.prirevo.app.view.areapicker;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirevo.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.addresspicker.AreaAddressBean;
import com.calrolix.lib.base.util.ViewUtil;

public class AreaProvinceAdapter extends BaseQuickAdapter<AreaAddressBean, BaseViewHolder> {

    private OnAreaItemClick mOnAreaItemClick;
    private int oldSelectedPosition = -1;
    private int itemType;//0、省 1、市 2、区 3、街道

    public AreaProvinceAdapter(OnAreaItemClick onAreaItemClick) {
        super(R.layout.item_area_picker_list);
        this.mOnAreaItemClick = onAreaItemClick;
        // Level 0, which AreaPicker treats as INDEX_TAB_PROVINCE and answers by filling the city
        // list.
        this.itemType = 0;
    }

    public int getOldSelectedPosition() {
        return oldSelectedPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AreaAddressBean mData) {
        // Looked up once per bind and kept by the click handler, so the reported index matches the
        // list as it was when this row was last bound.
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
                if (mOnAreaItemClick != null) {
                    ViewUtil.setTextColor(Color.RED,tvItemAreaName);
                    mOnAreaItemClick.clickAreaItem(itemType, mData.getName(), position);
                    // Updated last so getOldSelectedPosition still gives the earlier province
                    // while chargeProvinceItem clears it.
                    oldSelectedPosition = position;
                }
            }
        });
    }
}
