// Stand-in for RxEasyHttp (com.zhouyou.http, not served):
// reads type arguments from the classes the app subclasses.
package com.zhouyou.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    private TypeUtils() {
    }

    /** The raw class of the first type argument of clazz's generic superclass, or fallback. */
    static Class<?> firstTypeArgumentClass(Class<?> clazz, Class<?> fallback) {
        Type superType = clazz.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
            Class<?> raw = rawClass(argument);
            if (raw != null) {
                return raw;
            }
        }
        return fallback;
    }

    /** The T of a CallBack<T> subclass, walking up to the class that names it; Object if none does. */
    public static Type callBackType(CallBack<?> callBack) {
        Class<?> clazz = callBack.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (rawClass(argument) != null) {
                    return argument;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }

    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return null;
    }
}
