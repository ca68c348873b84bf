/*
 * Callback pair for the three-level picker; on confirm it receives the three names separately.
 */
package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * 三级地址选择（PickAddressView3）的结果回调
 */
public interface PickAddressInterface3 {

    /**
     * @param countyLists 选中城市下的全部区县
     */
    void onOkClick(String province, String city, String county, List<AddressBean.CityChildsBean.CountyChildsBean> countyLists);

    void onCancelClick();
}
