/*
 * Suppresses repeated API calls. A call is rejected when the same caller object and method name
 * arrive within 300 ms of the last accepted call. The static fields hold that last accepted call
 * and are shared by the whole process; a rejected call leaves them unchanged.
 */
package com.prirevo.app.util;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;

/**
 * 重复调接口工具类
 *
 */
public class FastDoubleMethodUtil {
    /******
     * 两次接口 上次接口
     *****/
    private static Object lastCallBack;
    /*
     * 两次接口 上次接口的时间
     * */
    private static long lastApiTime;
    /*
     * 两次接口 接口名称
     * */
    private static String lastMethodName;

    /**
     * 是否是 非重复调接口
     *
     * @param o
     * @param methodName
     * @return true 非重复调接口  false 是重复调接口
     */
    public static boolean noFastDouble(Object o, String methodName) {
        return !isFastDoubleClick(o, methodName);
    }

    private static boolean isFastDoubleClick(Object o, String methodName) {
        long nowTime = System.currentTimeMillis();
        long timeD = nowTime - lastApiTime;
        LogUtils.i("重复调接口", methodName + " -- " + (o == null ? "" : o.getClass().getSimpleName()) + " -- timeD" + timeD);
        // The caller is compared by reference, and lastApiTime > 0 lets the very first call pass.
        // Example: a call accepted at 1000 ms makes a repeat at 1250 ms rejected, but a repeat at
        // 1300 ms is accepted.
        if (lastCallBack == o && StringUtil.equals(lastMethodName, methodName)
                && lastApiTime > 0 && timeD < 300) {
            LogUtils.e("重复调接口", methodName + " -- " + (o != null ? o.getClass().getSimpleName() : ""));
            return true;
        } else {
            lastCallBack = o;
            lastMethodName = methodName;
            lastApiTime = nowTime;
            return false;
        }
    }
}
