/*
 * Null-tolerant list, array and string helpers: null or empty inputs give false, null, 0 or a new
 * empty list or array instead of throwing. addAll, saveRemoveItem and removeNull change the list
 * passed in, while subList, subListFrom and getList always return new lists.
 */
package com.calrolix.lib.base.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List工具类
 */
public class ListUtil {

    /**
     * Any parse exception gives a new empty list; otherwise fastjson's result is returned as is.
     */
    public static <T> List<T> parseArray(String data, Class<T> clazz) {
        try {
            return JSONObject.parseArray(data, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Appends dest into source itself and returns that same list. A null source gives a new empty
     * list, and dest's items are not copied into it.
     */
    public static <T> List<T> addAll(List<T> source, List<T> dest) {
        if (source == null) {
            return new ArrayList<>();
        }
        if (isEmpty(dest)) {
            return source;
        }
        source.addAll(dest);
        return source;
    }

    public static <T> boolean isNotEmpty(List<T> data) {
        return !isEmpty(data);
    }

    public static <T> boolean hasPosition(List<T> data, int position) {
        // True for any position below size, including negative ones: for a list of 3, both 2 and
        // -1 pass.
        return isNotEmpty(data) && data.size() > position;
    }

    public static <T> boolean isEmpty(List<T> data) {
        return data == null || data.size() <= 0;
    }

    public static <T> boolean isEmpty(T[] arrays) {
        return arrays == null || arrays.length <= 0;
    }

    public static boolean isOnlyOne(List data) {
        return data != null && data.size() == 1;
    }

    /**
     * For a list of 3, only position 2 counts as the last item.
     */
    public static boolean isLastItem(List data, int position) {
        return data != null && data.size() > 0 && position == data.size() - 1;
    }

    public static boolean isFirstItem(List data, int position) {
        return data != null && data.size() > 0 && position == 0;
    }

    public static <T> boolean isNotEmpty(T[] arrays) {

        return arrays != null && arrays.length > 0;
    }

    /**
     * Position must not be negative; only the upper bound is checked before data.get.
     */
    public static <T> T getItem(List<T> data, int position) {
        if (isEmpty(data) || data.size() <= position) {
            return null;
        }
        return data.get(position);
    }

    public static <T> T getItem(T[] data, int position) {
        if (isEmpty(data) || data.length <= position) {
            return null;
        }
        return data[position];
    }

    public static <T> boolean hasContains(List<T> data, T t) {
        if (isEmpty(data) || t == null) {
            return false;
        }
        return data.contains(t);
    }

    public static int getListSize(List data) {
        if (isEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    /**
     * Returns the argument itself, not the stored element, when the list contains an equal one.
     */
    public static <T> T getItem(List<T> data, T t) {
        if (isEmpty(data) || t == null) {
            return null;
        }
        if (!data.contains(t)) {
            return null;
        }
        return t;
    }

    /**
     * splitStr is used as a regular expression: splitting "a.b" on "." yields an empty array. An
     * invalid pattern is caught and also gives the empty array.
     */
    public static String[] doSplit(String content, String splitStr) {
        String[] workHours = new String[]{};
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(splitStr)) {
            return workHours;
        }
        try {
            workHours = content.split(splitStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return workHours;
    }

    public static <T> void saveRemoveItem(List<T> data, T t) {
        if (isEmpty(data) || t == null) {
            return;
        }
        if (!data.contains(t)) {
            return;
        }
        data.remove(t);
    }

    /**
     * Position must lie within the list; only emptiness is checked before remove(int).
     */
    public static <T> void saveRemoveItem(List<T> data, int position) {
        if (isEmpty(data)) {
            return;
        }
        data.remove(position);
    }

    public static <T> List<T> removeNull(List<? extends T> data) {
        if (isEmpty(data)) {
            return new ArrayList<>();
        }
        // Removes every null in place and returns the same list, cast to List<T>.
        data.removeAll(Collections.singleton(null));
        return (List<T>) data;
    }

    public static <T> List<T> getList(String[] data) {
        List<T> dataList = new ArrayList<>();
        try {
            // Copying into a new ArrayList makes the result resizable. A null array makes
            // Arrays.asList throw, which is caught, so the empty list is returned.
            dataList = new ArrayList(Arrays.asList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * End is clamped to the size: for a list of 5, start 2 and end 10 copy items 2 to 4. Start
     * must not be negative and must not exceed end.
     */
    public static <T> List<T> subList(List<T> data, int start, int end) {
        List<T> newList = new ArrayList<>();
        if (isEmpty(data)) {
            return newList;
        }
        int size = data.size();
        if (size <= start) {
            return newList;
        }
        if (size > end) {
            newList.addAll(data.subList(start, end));
        } else {
            newList.addAll(data.subList(start, size));
        }
        return newList;
    }

    /**
     * Same clamping as the List overload, but returns an ArrayList for callers that need that
     * type.
     */
    public static <T> ArrayList<T> subList(ArrayList<T> data, int start, int end) {
        ArrayList<T> newList = new ArrayList<>();
        if (isEmpty(data)) {
            return newList;
        }
        int size = data.size();
        if (size <= start) {
            return newList;
        }
        if (size > end) {
            newList.addAll(data.subList(start, end));
        } else {
            newList.addAll(data.subList(start, size));
        }
        return newList;
    }

    /**
     * Copies from start to the end of the list; a start at or past the size gives an empty list.
     */
    public static <T> List<T> subListFrom(List<T> data, int start) {
        List<T> newList = new ArrayList<>();
        if (isEmpty(data)) {
            return newList;
        }
        int size = data.size();
        if (size <= start) {
            return newList;
        }
        newList.addAll(data.subList(start, size));
        return newList;
    }
}
