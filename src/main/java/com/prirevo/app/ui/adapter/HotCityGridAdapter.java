/*
 * Fills a grid of hot-city cells from item_grid_hot_city: BaseQuickAdapter calls convert for each
 * bound city, which writes only the city name into tv_hot_city_name; the list itself lives in the
 * base adapter.
 */
package com.prirevo.app.ui.adapter;

import com.prirevo.app.R;
import com.prirevo.app.bean.CityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HotCityGridAdapter extends BaseQuickAdapter<CityInfo.CityListBean, BaseViewHolder> {
    private OnCityClickListener onCityClickListener;

    public HotCityGridAdapter() {
        super(R.layout.item_grid_hot_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo.CityListBean item) {
        helper.setText(R.id.tv_hot_city_name,item.getName());
    }

    /**
     * Callback that takes the whole city entry rather than a position.
     */
    public interface OnCityClickListener{
        void onClick(CityInfo.CityListBean cityInfo);
    }
}
