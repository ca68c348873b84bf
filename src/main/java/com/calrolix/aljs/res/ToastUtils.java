/*
 * Only forwards getInstance to the other ToastUtils class, so both names yield one object; the
 * private constructor keeps it from being instantiated.
 */
package com.calrolix.aljs.res;

import android.content.Context;

/**
 * 与 com.calrolix.v5.ToastUtils 是同一个 Toast 工具：getInstance 返回那里的同一个单例，一次只显示一条
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static com.calrolix.v5.ToastUtils getInstance(Context context) {
        return com.calrolix.v5.ToastUtils.getInstance(context);
    }
}
