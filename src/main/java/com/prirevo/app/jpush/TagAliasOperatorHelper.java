/*
 * Lazily created singleton that sets one JPush tag or clears all tags, giving each call a fresh
 * sequence number. A null context or an empty tag makes the call do nothing.
 */
package com.prirevo.app.jpush;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送的标签操作：登录后用手机号打标签，退出登录时清除
 */
public class TagAliasOperatorHelper {

    /**
     * 每次操作的序号，JPush回调时用来区分
     */
    private int sequence;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes sure it is built only once.
     */
    private static class SingletonHolder {
        private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();
    }

    public static TagAliasOperatorHelper getInstance() {
        return TagAliasOperatorHelper.SingletonHolder.INSTANCE;
    }

    private TagAliasOperatorHelper() {

    }

    /**
     * 设置标签（覆盖之前的标签）
     */
    public void setTag(Context context, String tag) {
        if (context == null || TextUtils.isEmpty(tag)) {
            return;
        }
        // The pre-increment makes the first sequence 1, and set and clean calls draw from the same
        // counter, so no two calls share a number.
        JPushInterface.setTags(context, ++sequence, Collections.singleton(tag));
    }

    /**
     * 清除所有标签
     */
    public void deleteTag(Context context) {
        if (context == null) {
            return;
        }
        JPushInterface.cleanTags(context, ++sequence);
    }
}
