/*
 * Feeds a province, city and district tree of QddAddressBean into the three-level
 * AddressPickerLayout, and turns the user's choice into a PickQddAddressListener call. The layout
 * asks namesAt for one level at a time, passing the indices picked so far. Each lower level is
 * found through the item picked on the level above. setData swaps the tree and calls reset, so
 * every level is rebuilt. On confirm, onPicked walks the same path again to build the reported
 * address. On cancel, the call is passed on to onCancelClick.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地区数据（QddAddressBean）的三级选择：省 → 市 → 区
 */
public class PickQddAddressView extends AddressPickerLayout {

    /**
     * Never null: setData swaps a null list for an empty one, so level 0 simply shows no names.
     */
    private List<QddAddressBean> data = new ArrayList<>();
    private PickQddAddressListener onPickQddAddressListener;

    public PickQddAddressView(Context context) {
        this(context, null);
    }

    public PickQddAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPickQddAddressListener(PickQddAddressListener onPickQddAddressListener) {
        this.onPickQddAddressListener = onPickQddAddressListener;
    }

    public void setData(List<QddAddressBean> data) {
        // reset must come after the swap, so the layout reads the new tree and not indices picked
        // in the old one.
        this.data = data == null ? new ArrayList<QddAddressBean>() : data;
        reset();
    }

    @Override
    int levelCount() {
        return 3;
    }

    /**
     * The province, city and district depths; picked holds one index per level above the one being
     * asked for.
     */
    @Override
    List<String> namesAt(int level, int[] picked) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (QddAddressBean province : data) {
                names.add(province.getName());
            }
            return names;
        }
        // Level 0 returns above, so this and the lines below only run for levels 1 and 2. A null
        // province or city here yields an empty name list rather than an exception.
        QddAddressBean province = PickAddressView.pickedItem(data, picked[0]);
        List<QddAddressBean.CityListBean> cities = province == null ? null : province.getCityList();
        if (level == 1) {
            if (cities != null) {
                for (QddAddressBean.CityListBean city : cities) {
                    names.add(city.getName());
                }
            }
            return names;
        }
        QddAddressBean.CityListBean city = PickAddressView.pickedItem(cities, picked[1]);
        if (city != null && city.getAreaList() != null) {
            for (QddAddressBean.CityListBean.AreaListBean area : city.getAreaList()) {
                names.add(area.getName());
            }
        }
        return names;
    }

    /**
     * address 为各级名字用 "," 连接；areaName 为选中的区；最后是选中城市下的全部区
     */
    @Override
    void onPicked(int[] picked) {
        // Without a listener nothing is looked up or built.
        if (onPickQddAddressListener == null) {
            return;
        }
        QddAddressBean province = PickAddressView.pickedItem(data, picked[0]);
        QddAddressBean.CityListBean city = province == null ? null : PickAddressView.pickedItem(province.getCityList(), picked[1]);
        QddAddressBean.CityListBean.AreaListBean area = city == null ? null : PickAddressView.pickedItem(city.getAreaList(), picked[2]);
        // With only a province picked, the address is just its name, e.g. "P"; a picked city and
        // district give "P,C,D".
        StringBuilder address = new StringBuilder(province == null ? "" : province.getName());
        if (city != null) {
            address.append(",").append(city.getName());
        }
        if (area != null) {
            address.append(",").append(area.getName());
        }
        // A fresh list, so the listener can change it without touching the city's own area list.
        List<QddAddressBean.CityListBean.AreaListBean> areas = new ArrayList<>();
        if (city != null && city.getAreaList() != null) {
            areas.addAll(city.getAreaList());
        }
        // The district name is "" rather than null when no district was found.
        onPickQddAddressListener.onOkClick(address.toString(), area == null ? "" : area.getName(), areas);
    }

    @Override
    void onCancel() {
        if (onPickQddAddressListener != null) {
            onPickQddAddressListener.onCancelClick();
        }
    }

    public interface PickQddAddressListener {
        void onOkClick(String address, String areaName, List<QddAddressBean.CityListBean.AreaListBean> areaList);

        void onCancelClick();
    }
}
