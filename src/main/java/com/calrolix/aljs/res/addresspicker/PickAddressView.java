/*
 * Four-level picker over the province, city, county and street tree: namesAt walks down the tree
 * by the picked indices, and onPicked turns the picks into a comma-joined address plus the picked
 * county's street list. setData swaps in a new tree and starts over from level 0, with null
 * becoming an empty list. Missing or out-of-range picks resolve to null through pickedItem, so
 * lookups yield empty name lists instead of throwing.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 四级地址选择：省 → 市 → 区县 → 街道
 */
public class PickAddressView extends AddressPickerLayout {

    /**
     * Starts empty; nothing appears until setData calls reset.
     */
    private List<AddressBean> data = new ArrayList<>();
    private PickAddressInterface onTopClickListener;

    public PickAddressView(Context context) {
        this(context, null);
    }

    public PickAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopClickListener(PickAddressInterface onTopClickListener) {
        this.onTopClickListener = onTopClickListener;
    }

    public void setData(List<AddressBean> data) {
        this.data = data == null ? new ArrayList<AddressBean>() : data;
        reset();
    }

    @Override
    int levelCount() {
        return 4;
    }

    @Override
    List<String> namesAt(int level, int[] picked) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (AddressBean province : data) {
                names.add(province.getName());
            }
            return names;
        }
        // Only the picks above the requested level are read; e.g. level 2 uses picked[0] and
        // picked[1].
        AddressBean province = pickedItem(data, picked[0]);
        List<AddressBean.CityChildsBean> cities = province == null ? null : province.getChilds();
        if (level == 1) {
            if (cities != null) {
                for (AddressBean.CityChildsBean city : cities) {
                    names.add(city.getName());
                }
            }
            return names;
        }
        AddressBean.CityChildsBean city = pickedItem(cities, picked[1]);
        List<AddressBean.CityChildsBean.CountyChildsBean> counties = city == null ? null : city.getChilds();
        if (level == 2) {
            if (counties != null) {
                for (AddressBean.CityChildsBean.CountyChildsBean county : counties) {
                    names.add(county.getName());
                }
            }
            return names;
        }
        AddressBean.CityChildsBean.CountyChildsBean county = pickedItem(counties, picked[2]);
        if (county != null && county.getChilds() != null) {
            for (AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean street : county.getChilds()) {
                names.add(street.getName());
            }
        }
        return names;
    }

    @Override
    void onPicked(int[] picked) {
        if (onTopClickListener == null) {
            return;
        }
        StringBuilder address = new StringBuilder();
        List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streets = new ArrayList<>();
        // Stops at the first unpicked level, so a county without streets yields three names; e.g.
        // picks {0, 2, 1, -1} join three names with commas.
        for (int level = 0; level < picked.length && picked[level] >= 0; level++) {
            if (level > 0) {
                address.append(",");
            }
            // Each name is fetched again through namesAt with the same picks, so it matches what
            // the tabs showed.
            address.append(namesAt(level, picked).get(picked[level]));
        }
        // Walks the tree a second time to reach the county object; the street list stays empty
        // when the county has no streets.
        AddressBean province = pickedItem(data, picked[0]);
        AddressBean.CityChildsBean city = province == null ? null : pickedItem(province.getChilds(), picked[1]);
        AddressBean.CityChildsBean.CountyChildsBean county = city == null ? null : pickedItem(city.getChilds(), picked[2]);
        if (county != null && county.getChilds() != null) {
            streets.addAll(county.getChilds());
        }
        onTopClickListener.onOkClick(address.toString(), streets);
    }

    @Override
    void onCancel() {
        if (onTopClickListener != null) {
            onTopClickListener.onCancelClick();
        }
    }

    /**
     * Also used by PickAddressView3: returns null for a null list or an index outside it,
     * including -1.
     */
    static <T> T pickedItem(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
