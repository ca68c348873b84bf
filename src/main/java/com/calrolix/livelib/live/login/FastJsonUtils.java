/*
 * Converts objects to and from bytes with Java object serialization, and parses JSON text with
 * fastjson. The byte methods let callers store whole objects as byte arrays and read them back.
 * Every method catches its own exceptions, prints the stack trace, and returns a fallback result
 * instead of throwing.
 */
package com.calrolix.livelib.live.login;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public   class FastJsonUtils {


    /**
     * 将对象转换为字节数组。
     */
    public static byte[] objectToByte(Object obj) {
        // Stays null when the input is null or when writing fails, so callers receive null in both
        // cases.
        byte[] bytes = null;

        if (obj == null) {  // 检查对象是否为 null
            return bytes;
        }

        // Uses standard Java serialization, so obj and every object it references must implement
        // Serializable; otherwise writeObject throws and the catch leaves bytes null.
        try {
            // 准备一个字节数组输出流
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 将字节数组输出流封装为对象输出流
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // 将对象写入到输出流
            objectOutputStream.writeObject(obj);
            // 获取字节数组
            bytes = byteArrayOutputStream.toByteArray();
            // 关闭输出流
            byteArrayOutputStream.close();
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 将字节数组转换回对象。
     *
     * @param <T> 对象的类型。
     */
    public static <T> T byteToObject(byte[] bytes) {
        T obj = null;

        if (bytes == null) {  // 检查字节数组是否为 null
            return obj;
        }

        // A null array returns null early; corrupt bytes or a class missing at read time make
        // readObject throw, and the result stays null.
        try {
            // 准备一个字节数组输入流
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            // 将字节数组输入流封装为对象输入流
            ObjectInputStream objectInputStream = new ObjectInputStream(
                    byteArrayInputStream);
            // 从输入流中读取对象
            obj = (T) objectInputStream.readObject();
            // 关闭输入流
            byteArrayInputStream.close();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }


    /**
     * 解析Json对象，失败时返回 null
     */
    public static <T> T parseObject(String jsonStr, Class<T> cls) {
        T t = null;
        try {
            t = JSONObject.parseObject(jsonStr, cls);
        } catch (Exception e) {
            Log.e("FastJsonUtils", "数据解析异常。。。。。。。");
            e.printStackTrace();
        }
        return t;
    }


    /**
     * 解析Json数组，失败时返回空列表
     */
    public static <T> List<T> parseList(String jsonStr, Class<T> cls) {
        // Starts as an empty list so that a parse exception still returns an empty, non-null list.
        List<T> t = new ArrayList<>();
        try {
            t = JSONObject.parseArray(jsonStr, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
