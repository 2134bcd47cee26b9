package com.ralvovio;

import kotlin.jvm.functions.Function1;

class ClassMapper2 implements Function1 {
    public static final ClassMapper2 INSTANCE = new ClassMapper2();

    public ClassMapper2() {
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Class and converts it through ClassNames; any other type fails the
        // cast.
        return ClassNames.forClass((Class) obj);
    }
}
