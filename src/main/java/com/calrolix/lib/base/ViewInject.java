/*
 * Annotation on types, readable at runtime, that carries one layout resource id and defaults to -1
 * when none is given.
 */
package com.calrolix.lib.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：  绑定布局文件
 */
@Target(value = ElementType.TYPE)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int mainLayoutId() default -1;
}
