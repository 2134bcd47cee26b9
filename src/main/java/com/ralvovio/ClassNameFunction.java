package com.ralvovio;

import kotlin.jvm.functions.Function1;

class ClassNameFunction implements Function1 {
    public static final ClassNameFunction INSTANCE = new ClassNameFunction();

    public ClassNameFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Class and returns its getName(); any other type fails the
        // cast.
        return ((Class) obj).getName();
    }
}
