/*
 * Callback pair for the four-level picker: one call on confirm with the joined names and the
 * street list, one on cancel.
 */
package com.calrolix.aljs.res.addresspicker;

import java.util.List;

/**
 * 四级地址选择（PickAddressView）的结果回调
 */
public interface PickAddressInterface {

    /**
     * @param address      选中的地址，各级名字用 "," 连接，如 "广东省,广州市,天河区,石牌街道"
     * @param streetChilds 选中区县下的全部街道
     */
    void onOkClick(String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChilds);

    void onCancelClick();
}
