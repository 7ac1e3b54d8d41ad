/*
 * Reads fields, private ones included, through reflection.
 */
package com.cynemex.utils;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public class RefInvokeUtil {

    /**
     * Reads the (possibly private) field of the object, whose class is given by name; null when
     * the class or field does not exist.
     */
    public static Object getField(String className, Object obj, String fieldName) {
        try {
            // The named class is searched, not obj's runtime class, and getDeclaredField sees only
            // fields declared there, not inherited ones. obj may be null for a static field.
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
}
