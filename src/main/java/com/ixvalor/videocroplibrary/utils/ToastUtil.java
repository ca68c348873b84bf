/*
 * Shows short or long toasts by handing each one to UIThreadUtil.runOnUiThread, so the calls can
 * be made from any thread. A null context makes any call return silently without a toast. The text
 * overloads also skip null or empty messages, while the resource-id overload checks only the
 * context.
 */
package com.ixvalor.videocroplibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, CharSequence msg){
        if (context == null || TextUtils.isEmpty(msg)){
            return;
        }

        UIThreadUtil.runOnUiThread(()->Toast.makeText(context,msg,Toast.LENGTH_SHORT).show());

    }

    public static void show(Context context, int stringRes){
        if (context == null){
            return;
        }
        UIThreadUtil.runOnUiThread(() -> Toast.makeText(context,stringRes,Toast.LENGTH_SHORT).show());
    }

    public static void longShow(Context context, CharSequence msg){
        if (context == null || TextUtils.isEmpty(msg)){
            return;
        }
        UIThreadUtil.runOnUiThread(()->Toast.makeText(context,msg,Toast.LENGTH_LONG).show());
    }
}
