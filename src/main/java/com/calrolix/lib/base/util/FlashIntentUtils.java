/*
 * Process-wide single slot for handing one object to the next screen. putExtra stores it, and each
 * read through getExtraList or getExtraData takes it out and empties the slot. A value can
 * therefore be read only once, and a second putExtra before a read overwrites the first.
 */
package com.calrolix.lib.base.util;

import java.util.ArrayList;

/**
 * 适用于与打开界面前的预加载，缓冲
 */
public class FlashIntentUtils {

    private volatile static FlashIntentUtils instance;
    private Object object;

    private FlashIntentUtils() {
    }


    public static FlashIntentUtils getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (FlashIntentUtils.class) {
                if (instance == null) {
                    instance = new FlashIntentUtils();
                }
            }
        }
        return instance;
    }

    public void putExtra(Object object) {
        this.object = object;
    }

    private Object getExtraObject() {
        Object object = this.object;
        // The slot is emptied on every read, even when the caller then rejects the value.
        this.object = null;
        return object;
    }

    /**
     * 获取入参list
     */
    public <T> ArrayList<T> getExtraList() {
        try {
            // Returns null when nothing was stored. A stored value that is not an ArrayList throws
            // ClassCastException here and yields an empty list instead.
            return (ArrayList<T>) getExtraObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * @param clazz 入参类型
     */
    public <T> T getExtraData(Class<T> clazz) {
        try {
            Object data = getExtraObject();
            if (data == null) {
                return null;
            }
            Class<?> extraClazz = data.getClass();
            // Requires an exact class match: an instance of a subclass of clazz returns null, and
            // the slot is already empty by then.
            if (clazz != extraClazz) {
                return null;
            }
            return (T) data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
