package com.ralvovio;

import kotlin.jvm.functions.Function1;

class ClassMapper implements Function1 {

    public static final ClassMapper INSTANCE = new ClassMapper();

    public ClassMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Class, so any other type throws ClassCastException.
        return ClassSupport.mapClass((Class) obj);
    }
}
