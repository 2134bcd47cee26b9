package com.ralvovio;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Argument handling of AnnotationConstructorCaller (kotlin-reflect keeps these private): Kotlin
 * class values become Java classes, and an argument of the wrong type is reported.
 */
final class ReflectionUtils {
    private ReflectionUtils() {}

    /**
     * Gives the JVM form of an annotation argument, or null when it is not of the expected type.
     * A Java class (or array of them) is not a valid Kotlin argument and also gives null.
     */
    static Object coerce(Object value, Class expectedType) {
        Object result = value;
        if (value instanceof Class) {
            return null;
        } else if (value instanceof KClass) {
            result = JvmClassMappingKt.getJavaClass((KClass) value);
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            Class component = array.getClass().getComponentType();
            if (Class.class.isAssignableFrom(component)) {
                return null;
            } else if (KClass.class.isAssignableFrom(component)) {
                Class[] classes = new Class[array.length];
                for (int i = 0; i < array.length; i++) {
                    classes[i] = JvmClassMappingKt.getJavaClass((KClass) array[i]);
                }
                result = classes;
            }
        }
        return expectedType.isInstance(result) ? result : null;
    }

    static Void throwArgumentError(int index, String name, Class expectedType) {
        String typeName;
        if (expectedType == Class.class) {
            typeName = "kotlin.reflect.KClass";
        } else if (expectedType.isArray() && expectedType.getComponentType() == Class.class) {
            typeName = "kotlin.Array<kotlin.reflect.KClass>";
        } else if (expectedType.isArray() && !expectedType.getComponentType().isPrimitive()) {
            typeName = "kotlin.Array<" + JvmClassMappingKt.getKotlinClass(expectedType.getComponentType()).getQualifiedName() + ">";
        } else {
            typeName = JvmClassMappingKt.getKotlinClass(expectedType).getQualifiedName();
        }
        throw new IllegalArgumentException("Argument #" + index + " " + name + " is not of the required type " + typeName);
    }
}
