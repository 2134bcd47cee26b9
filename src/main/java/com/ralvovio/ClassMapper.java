/*
 * Function that maps a Class to its Java object type through Kotlin reflection, so a primitive
 * class such as int becomes Integer and other classes come back unchanged.
 */
package com.ralvovio;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

class ClassMapper implements Function1 {

    public static final ClassMapper INSTANCE = new ClassMapper();

    public ClassMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass((Class) obj));
    }
}
