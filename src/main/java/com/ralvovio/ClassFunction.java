/*
 * Stateless Function1 that casts its argument to Class and returns
 * Reflection.getOrCreateKotlinClass of it.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

class ClassFunction implements Function1 {
    public static final ClassFunction INSTANCE = new ClassFunction();

    public ClassFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return Reflection.getOrCreateKotlinClass((Class) obj);
    }
}
