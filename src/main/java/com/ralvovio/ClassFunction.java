/*
 * Stateless Mapper that casts its argument to Class and returns ClassResolver.resolve of it.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

class ClassFunction implements Function1 {
    public static final ClassFunction INSTANCE = new ClassFunction();

    public ClassFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return ClassResolver.resolve((Class) obj);
    }
}
