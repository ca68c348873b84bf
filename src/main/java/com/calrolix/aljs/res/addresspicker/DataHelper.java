/*
 * Reads the bundled address file from assets with Gson into the four-level AddressBean tree, and
 * can rebuild that tree in the uniform AreaAddressBean form. getAreaAddress calls getAddress, so
 * each call reads and parses the file again; nothing is cached. A missing file, bad JSON or a null
 * parse result all end in an empty list rather than an exception.
 */
package com.calrolix.aljs.res.addresspicker;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets 里的省市区街道数据（address.json）
 */
public class DataHelper {

    public static final String ADDRESS_FILE = "address.json";

    /**
     * 四级地址列表（省 → 市 → 区县 → 街道）；文件缺失或格式不对时返回空列表。读文件较慢，调用方在子线程调用
     */
    public static List<AddressBean> getAddress(Context context) {
        // try-with-resources closes the reader and the asset stream even when parsing throws.
        try (InputStream inputStream = context.getAssets().open(ADDRESS_FILE);
             Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AddressBean objects rather than maps.
            List<AddressBean> list = new Gson().fromJson(reader, new TypeToken<List<AddressBean>>() {
            }.getType());
            // Gson returns null for empty input; that case also becomes an empty list.
            return list == null ? new ArrayList<AddressBean>() : list;
        } catch (Exception e) {
            // A failure is only printed, so callers cannot tell a missing file from an empty one.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 同一份数据转成地区选择器用的树（每级 name + child），全部未选中
     */
    public static List<AreaAddressBean> getAreaAddress(Context context) {
        List<AreaAddressBean> provinces = new ArrayList<>();
        for (AddressBean province : getAddress(context)) {
            List<AreaAddressBean> cities = new ArrayList<>();
            // A null childs list at any level counts as no children, so a province without cities
            // still appears, with an empty child list.
            if (province.getChilds() != null) {
                for (AddressBean.CityChildsBean city : province.getChilds()) {
                    List<AreaAddressBean> counties = new ArrayList<>();
                    if (city.getChilds() != null) {
                        for (AddressBean.CityChildsBean.CountyChildsBean county : city.getChilds()) {
                            List<AreaAddressBean> streets = new ArrayList<>();
                            if (county.getChilds() != null) {
                                for (AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean street : county.getChilds()) {
                                    // Streets get an empty child list instead of null, so every
                                    // node in the result has a non-null child.
                                    streets.add(area(street.getName(), new ArrayList<AreaAddressBean>()));
                                }
                            }
                            counties.add(area(county.getName(), streets));
                        }
                    }
                    cities.add(area(city.getName(), counties));
                }
            }
            provinces.add(area(province.getName(), cities));
        }
        return provinces;
    }

    /**
     * Builds one node whose selected flag keeps its default of false.
     */
    private static AreaAddressBean area(String name, List<AreaAddressBean> child) {
        AreaAddressBean bean = new AreaAddressBean();
        bean.setName(name);
        bean.setChild(child);
        return bean;
    }
}
