package com.prirevo.app.view.areapicker;

/**
 * 地址选择后回调
 */
public interface OnAreaResult {
    /**
     * @param tabIndex the column the choice ended on (AreaPicker.INDEX_TAB_*); names not chosen are ""
     */
    void chooseArea(int tabIndex, String provinceName, String cityName, String districtName, String streetName);
}
