package com.calrolix.livelib.live.login;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class AppMmkvUtils {

    /**
     * Shared by every instance. It is assigned only in the private constructor, so it is set once
     * the holder's single instance exists.
     */
    private static MMKV mmkv;
    /**
     * The trailing underscore is part of the stored key. Entries written under this key are not
     * read by lookups that omit it.
     */
    private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE_";
    private static final String KEY_LOGIN_BEAN = "KEY_LOGIN_BEAN";

    //弹窗信息
    public void saveDialogMessage(String message) {
        put(KEY_DIALOG_MESSAGE,message);
    }

    /**
     * Returns an empty string, not null, when no message has been saved.
     */
    public String getDialogMessage() {
        return getString(KEY_DIALOG_MESSAGE);
    }

    public void removeDialogMessage() {
        remove(KEY_DIALOG_MESSAGE);
    }

    /**
     * Lazy holder idiom. The JVM creates INSTANCE on the first getInstance call, and class
     * initialization makes that creation happen once without explicit locking.
     */
    private static class MmkvHolder {
        private static final AppMmkvUtils INSTANCE = new AppMmkvUtils();
    }

    private AppMmkvUtils() {
        // Uses a named MMKV instance, not the default one, so keys here do not collide with other
        // MMKV stores. MMKV must already be initialized when getInstance is first called.
        mmkv = MMKV.mmkvWithID("app_mmkv");
    }

    public static AppMmkvUtils getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    //升级兼容（保存数据至MMKV）
    public boolean migrateOldData(LoginBean bean) {
        // A null bean, or a serialization failure, yields null bytes. In that case nothing is
        // written and any previously stored bean stays in place.
        byte[] bytes = FastJsonUtils.objectToByte(bean);
        if (bytes != null) {
            getMmkv().encode(KEY_LOGIN_BEAN, bytes);
        }
        // Success is judged by reading back. A true result can therefore come from an older stored
        // bean even when this write was skipped.
        return getLoginBean() != null;
    }

    /**
     * 保存登录信息
     *
     * @param bean 登录信息，为 null 时不保存
     */
    public void saveLoginBean(LoginBean bean) {
        // A null bean leaves the stored value untouched. To reset the login, store an empty
        // LoginBean instead, as clearUserInfo does.
        if (bean != null) {
            put(KEY_LOGIN_BEAN, FastJsonUtils.objectToByte(bean));
        }
    }

    /**
     * 获取登录信息
     *
     * @return 保存的登录信息，没有时为 null
     */
    public LoginBean getLoginBean() {
        // Returns null when the key is absent or the stored bytes fail to deserialize.
        // Deserialization errors are swallowed inside FastJsonUtils.
        LoginBean bean = FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_LOGIN_BEAN));
        return bean;
    }

    /**
     * 基本的 put 方法，用于保存数据到 MMKV 存储中。
     * 这个方法支持多种数据类型的存储，包括字符串、整型、长整型、浮点型、布尔型、字节数组以及字符串集合。
     * 通过重载 put 方法，可以根据需要存储不同类型的数据。
     *
     * @param key       数据的键，用于在 MMKV 中唯一标识存储的数据。
     * @param value     存储的数据，根据不同的重载方法，可以是不同类型的数据。
     */
    public void put(String key, byte[] value) {
        getMmkv().encode(key, value);
    }

    /**
     * 将字符串类型的数据存储到 MMKV 中，使用指定的键。
     * @param key 用于存储数据的键，必须是唯一的。
     * @param value 要存储的字符串数据。
     */
    public void put(String key, String value) {
        getMmkv().encode(key, value);
    }

    /**
     * 根据键从 MMKV 存储中获取字符串值。
     * 如果指定的键不存在，将返回一个空字符串。
     *
     * @param key 要获取值的键。
     * @return 对应键的字符串值，如果键不存在，则返回空字符串。
     */
    public String getString(String key) {
        return getString(key, "");
    }

    /**
     * 根据键从 MMKV 存储中获取字符串值。
     * 如果指定的键不存在，将返回提供的默认值。
     *
     * @param key       要获取值的键。
     * @param defaultValue 当键不存在时，将返回的默认值。
     * @return 对应键的字符串值，如果键不存在，则返回默认值。
     */
    public String getString(String key, String defaultValue) {
        return getMmkv().getString(key, defaultValue);
    }

    /**
     * 将整型数据存储到 MMKV 中，使用指定的键。
     * @param key 用于存储数据的键，必须是唯一的。
     * @param value 要存储的整型数据。
     */
    public void put(String key, int value) {
        getMmkv().encode(key, value);
    }

    /**
     * 根据键从 MMKV 存储中获取整型值。
     * 如果指定的键不存在，将返回 0。
     *
     * @param key 要获取值的键。
     * @return 对应键的整型值，如果键不存在，则返回 0。
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * 根据键从 MMKV 存储中获取整型值。
     * 如果指定的键不存在，将返回提供的默认值。
     *
     * @param key       要获取值的键。
     * @param defaultValue 当键不存在时，将返回的默认值。
     * @return 对应键的整型值，如果键不存在，则返回默认值。
     */
    public int getInt(String key, int defaultValue) {
        return getMmkv().getInt(key, defaultValue);
    }

    /**
     * 将长整型数据存储到 MMKV 中，使用指定的键。
     * @param key 用于存储数据的键，必须是唯一的。
     * @param value 要存储的长整型数据。
     */
    public void put(String key, long value) {
        getMmkv().encode(key, value);
    }

    /**
     * 根据键从 MMKV 存储中获取长整型值。
     * 如果指定的键不存在，将返回 0。
     *
     * @param key 要获取值的键。
     * @return 对应键的长整型值，如果键不存在，则返回 0。
     */
    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * 根据键从 MMKV 存储中获取长整型值。
     * 如果指定的键不存在，将返回提供的默认值。
     *
     * @param key       要获取值的键。
     * @param defaultValue 当键不存在时，将返回的默认值。
     * @return 对应键的长整型值，如果键不存在，则返回默认值。
     */
    public long getLong(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    /**
     * 将浮点型数据存储到 MMKV 中，使用指定的键。
     * @param key 用于存储数据的键，必须是唯一的。
     * @param value 要存储的浮点型数据。
     */
    public void put(String key, float value) {
        getMmkv().encode(key, value);
    }

    /**
     * 根据键从 MMKV 存储中获取浮点型值。
     * 如果指定的键不存在，将返回 0 作为浮点数。
     *
     * @param key 要获取值的键。
     * @return 对应键的浮点型值，如果键不存在，则返回 0.0f。
     */
    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * 根据键从 MMKV 存储中获取浮点型值。
     * 如果指定的键不存在，将返回提供的默认值。
     *
     * @param key       要获取值的键。
     * @param defaultValue 当键不存在时，将返回的默认值（浮点型）。
     * @return 对应键的浮点型值，如果键不存在，则返回默认值。
     */
    public float getFloat(String key, float defaultValue) {
        return getMmkv().getFloat(key, defaultValue);
    }

    /**
     * 将布尔型数据存储到 MMKV 中，使用指定的键。
     * @param key 用于存储数据的键，必须是唯一的。
     * @param value 要存储的布尔型数据。
     */
    public void put(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    /**
     * 根据键从 MMKV 存储中获取布尔型值。
     * 如果指定的键不存在，将返回 false（布尔型）。
     *
     * @param key 要获取值的键。
     * @return 对应键的布尔型值，如果键不存在，则返回 false。
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 根据键从 MMKV 存储中获取布尔型值。
     * 如果指定的键不存在，将返回提供的默认值。
     *
     * @param key       要获取值的键。
     * @param defaultValue 当键不存在时，将返回的默认值（布尔型）。
     * @return 对应键的布尔型值，如果键不存在，则返回默认值。
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    /**
     * 将一个字符串集合存储到 MMKV 中，使用指定的键。
     * 如果指定的键已存在，其旧值将被新的字符串集合覆盖。
     *
     * @param key    用于存储数据的键，必须是唯一的。
     * @param values 要存储的字符串集合。
     */
    public void put(String key, Set<String> values) {
        getMmkv().encode(key, values);
    }

    /**
     * 从 MMKV 存储中获取字符串集合。
     * 如果指定的键不存在，将返回一个空集合。
     *
     * @param key 要获取集合的键。
     * @return 对应键的字符串集合，如果键不存在，则返回空集合。
     */
    public Set<String> getStringSet(String key) {
        // The default is an immutable empty set, so callers must copy it before adding to it.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * 从 MMKV 存储中获取字符串集合，如果键不存在，将返回提供的默认值。
     *
     * @param key         要获取集合的键。
     * @param defaultValue 当键不存在时，将返回的默认集合。
     * @return 对应键的字符串集合，如果键不存在，则返回默认集合。
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getMmkv().getStringSet(key, defaultValue);
    }

    /**
     * 获取 MMKV 中所有存储的键值对。
     * @return 包含所有键值对的 Map 对象，键为存储的键，值为存储的值。
     */
    public Map<String, ?> getAll() {
        return getMmkv().getAll();
    }

    /**
     * 检查 MMKV 存储中是否包含指定的键。
     *
     * @param key 要检查的键。
     * @return 如果存储中包含指定的键，则返回 true；否则返回 false。
     */
    public boolean contains(String key) {
        return getMmkv().contains(key);
    }

    /**
     * 删除 MMKV 存储中指定键对应的数据。
     *
     * @param key 要删除数据的键。
     */
    public void remove(String key) {
        getMmkv().remove(key);
    }
}
