/*
 * Shows the city level of the area picker. Each row shows an area name, red when the bean's
 * selected flag is set and grey otherwise. A click paints the row red at once and reports level 1
 * with the name and bound index to the callback. Only then does it record that index, so while the
 * callback runs, getOldSelectedPosition still returns the previous choice, which the picker reads
 * to clear it.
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

public class AreaCityAdapter extends BaseQuickAdapter<AreaAddressBean, BaseViewHolder> {

    private OnAreaItemClick mOnAreaItemClick;
    private int oldSelectedPosition = -1;//选中的列表项
    /**
     * Fixed at 1, the value AreaPicker compares against INDEX_TAB_CITY.
     */
    private int itemType;

    public AreaCityAdapter(OnAreaItemClick onAreaItemClick) {
        super(R.layout.item_area_picker_list);
        this.mOnAreaItemClick = onAreaItemClick;
        this.itemType = 1;
    }

    public int getOldSelectedPosition() {
        return oldSelectedPosition;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AreaAddressBean mData) {
        // Taken at bind time and captured by the click handler, so it stays valid only until the
        // list changes and the rows are bound again.
        final int position = getItemPosition(mData);
        final TextView tvItemAreaName=holder.getView(R.id.tvItemAreaName);
        ViewUtil.setText(tvItemAreaName,mData.getName());
        if (mData.isSelected()) {
            ViewUtil.setTextColor(Color.RED,tvItemAreaName);
        } else {
            ViewUtil.setTextColor(0xFF333333,tvItemAreaName);//灰色
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAreaItemClick != null) {
                    // Painted directly because the picker sets the bean's flag without notifying
                    // the adapter, so this row would otherwise stay grey until it is rebound.
                    ViewUtil.setTextColor(Color.RED,tvItemAreaName);
                    mOnAreaItemClick.clickAreaItem(itemType, mData.getName(), position);
                    oldSelectedPosition = position;
                }
            }
        });
    }
}
