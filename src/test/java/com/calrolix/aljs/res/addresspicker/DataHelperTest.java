package com.calrolix.aljs.res.addresspicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The address data comes from assets as a province → city → county → street tree, and the picker
 * hands back the names along the picked path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataHelperTest {

    private static <T> T named(List<T> list, String name) {
        for (T item : list) {
            String itemName = item instanceof AddressBean ? ((AddressBean) item).getName()
                    : item instanceof AddressBean.CityChildsBean ? ((AddressBean.CityChildsBean) item).getName()
                    : item instanceof AddressBean.CityChildsBean.CountyChildsBean ? ((AddressBean.CityChildsBean.CountyChildsBean) item).getName()
                    : item instanceof AreaAddressBean ? ((AreaAddressBean) item).getName() : null;
            if (name.equals(itemName)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void addressTreeLeadsFromProvinceToStreet() {
        Context context = RuntimeEnvironment.getApplication();
        List<AddressBean> provinces = DataHelper.getAddress(context);
        AddressBean guangdong = named(provinces, "广东省");
        assertNotNull(guangdong);
        AddressBean.CityChildsBean guangzhou = named(guangdong.getChilds(), "广州市");
        AddressBean.CityChildsBean.CountyChildsBean tianhe = named(guangzhou.getChilds(), "天河区");
        assertEquals("石牌街道", tianhe.getChilds().get(0).getName());

        List<AreaAddressBean> areas = DataHelper.getAreaAddress(context);
        assertEquals(provinces.size(), areas.size());
        AreaAddressBean areaTianhe = named(named(named(areas, "广东省").getChild(), "广州市").getChild(), "天河区");
        assertEquals(tianhe.getChilds().size(), areaTianhe.getChild().size());
        assertFalse(areaTianhe.isSelected());
    }

    @Test
    public void pickersHandBackThePickedPath() {
        Context context = RuntimeEnvironment.getApplication();
        List<AddressBean> provinces = DataHelper.getAddress(context);
        final List<String> results = new ArrayList<>();

        PickAddressView fourLevels = new PickAddressView(context);
        fourLevels.setOnTopClickListener(new PickAddressInterface() {
            @Override
            public void onOkClick(String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChilds) {
                results.add(address + " / " + streetChilds.size());
            }

            @Override
            public void onCancelClick() {
                results.add("cancel");
            }
        });
        fourLevels.setData(provinces);
        int guangdong = provinces.indexOf(named(provinces, "广东省"));
        fourLevels.pick(0, guangdong);
        fourLevels.pick(1, 0);
        assertTrue(results.isEmpty());
        fourLevels.pick(2, 0);
        fourLevels.pick(3, 0);

        PickAddressView3 threeLevels = new PickAddressView3(context);
        threeLevels.setOnTopClickListener(new PickAddressInterface3() {
            @Override
            public void onOkClick(String province, String city, String county, List<AddressBean.CityChildsBean.CountyChildsBean> countyLists) {
                results.add(province + "|" + city + "|" + county + " / " + countyLists.size());
            }

            @Override
            public void onCancelClick() {
                results.add("cancel");
            }
        });
        threeLevels.setData(provinces);
        threeLevels.pick(0, guangdong);
        threeLevels.pick(1, 0);
        threeLevels.pick(2, 1);

        assertEquals("[广东省,广州市,天河区,石牌街道 / 3, 广东省|广州市|越秀区 / 2]", results.toString());
    }
}
