package com.ralvovio;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

/** Maps a class to its object form: a primitive class to its wrapper, others to themselves. */
final class ClassSupport {
    private ClassSupport() {}

    static Object mapClass(Class c) {
        return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(c));
    }
}
