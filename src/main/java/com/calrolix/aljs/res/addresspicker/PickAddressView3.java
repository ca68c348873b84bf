/*
 * Three-level version of the picker over the same AddressBean data, stopping at counties: namesAt
 * walks province and city by the picked indices, and onPicked reports the three names separately
 * along with every county of the picked city. Index checks come from PickAddressView.pickedItem,
 * so missing data yields empty lists or empty strings.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级地址选择：省 → 市 → 区县
 */
public class PickAddressView3 extends AddressPickerLayout {

    /**
     * Starts empty; setData with null also leaves an empty list, and reset then shows level 0.
     */
    private List<AddressBean> data = new ArrayList<>();
    private PickAddressInterface3 onTopClickListener;

    public PickAddressView3(Context context) {
        this(context, null);
    }

    public PickAddressView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopClickListener(PickAddressInterface3 onTopClickListener) {
        this.onTopClickListener = onTopClickListener;
    }

    public void setData(List<AddressBean> data) {
        this.data = data == null ? new ArrayList<AddressBean>() : data;
        reset();
    }

    @Override
    int levelCount() {
        return 3;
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
        AddressBean province = PickAddressView.pickedItem(data, picked[0]);
        List<AddressBean.CityChildsBean> cities = province == null ? null : province.getChilds();
        if (level == 1) {
            if (cities != null) {
                for (AddressBean.CityChildsBean city : cities) {
                    names.add(city.getName());
                }
            }
            return names;
        }
        AddressBean.CityChildsBean city = PickAddressView.pickedItem(cities, picked[1]);
        // Level 2 is the last one here, so the counties' street lists are never read.
        if (city != null && city.getChilds() != null) {
            for (AddressBean.CityChildsBean.CountyChildsBean county : city.getChilds()) {
                names.add(county.getName());
            }
        }
        return names;
    }

    @Override
    void onPicked(int[] picked) {
        if (onTopClickListener == null) {
            return;
        }
        AddressBean province = PickAddressView.pickedItem(data, picked[0]);
        AddressBean.CityChildsBean city = province == null ? null : PickAddressView.pickedItem(province.getChilds(), picked[1]);
        // picked[2] is -1 when the city has no counties, so county is null and its name is
        // reported as an empty string.
        AddressBean.CityChildsBean.CountyChildsBean county = city == null ? null : PickAddressView.pickedItem(city.getChilds(), picked[2]);
        List<AddressBean.CityChildsBean.CountyChildsBean> counties = new ArrayList<>();
        // The city's full county list is passed, not only the picked county; it is empty when the
        // city has none.
        if (city != null && city.getChilds() != null) {
            counties.addAll(city.getChilds());
        }
        // A null province or city also becomes an empty string, so the listener never receives a
        // null name.
        onTopClickListener.onOkClick(province == null ? "" : province.getName(), city == null ? "" : city.getName(),
                county == null ? "" : county.getName(), counties);
    }

    @Override
    void onCancel() {
        if (onTopClickListener != null) {
            onTopClickListener.onCancelClick();
        }
    }
}
