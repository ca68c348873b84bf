/*
 * Shows each city's name in an item_list_city row through BaseQuickAdapter, which calls convert
 * once for each bound item and holds the data list itself.
 */
package com.prirevo.app.ui.adapter;

import com.prirevo.app.R;
import com.prirevo.app.bean.CityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CityListAdapter extends BaseQuickAdapter<CityInfo.CityListBean, BaseViewHolder> {
    private OnCityClickListener onCityClickListener;

    public CityListAdapter() {
        super(R.layout.item_list_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo.CityListBean item) {
        helper.setText(R.id.tv_city_name,item.getName());
    }

    /**
     * Callback type that hands over a whole city entry rather than a position.
     */
    public interface OnCityClickListener{
        void onClick(CityInfo.CityListBean cityInfo);
    }
}
