package com.quadator.common.util;

import androidx.annotation.NonNull;

import java.lang.reflect.Constructor;

public class Reflection {
    private Reflection() {
    }

    /**
     * 用无参构造函数创建类名对应的对象，类必须是superclass的子类
     */
    @NonNull
    public static <T> T instantiateClassWithEmptyConstructor(@NonNull String className, @NonNull Class<? extends T> superclass)
            throws ReflectiveOperationException {
        Class<? extends T> subclass = Class.forName(className).asSubclass(superclass);
        Constructor<? extends T> constructor = subclass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
