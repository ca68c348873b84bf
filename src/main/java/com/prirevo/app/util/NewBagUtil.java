/*
 * Turns a membership level into a VIP check and a badge drawable, both keyed on LEVEL_VIP.
 */
package com.prirevo.app.util;

import com.prirevo.app.R;
import com.calrolix.lib.base.util.ParseUtil;

/**
 * 手包会员等级工具：等级id 1为普通会员，2为VIP，3及以上为V1、V2…
 */
public class NewBagUtil {

    private static final int LEVEL_VIP = 2;

    /**
     * 是否达到VIP会员（等级id大于普通会员）
     */
    public static boolean isLevelGreaterThanV1(String newBagRuleId) {
        // True from 2 upward: "1" gives false, while "2" and "3" give true.
        return ParseUtil.parseLong(newBagRuleId) >= LEVEL_VIP;
    }

    /**
     * 等级图标，普通会员不显示
     */
    public static int getLevelRes(int level) {
        // Example: level 5 gives the V badge, 2 the VIP badge, and 1 or 0 a transparent image.
        if (level > LEVEL_VIP) {
            return R.drawable.ic_handbag_level_v;
        }
        if (level == LEVEL_VIP) {
            return R.drawable.ic_handbag_level_vip;
        }
        return R.drawable.bg_image_transparent;
    }
}
