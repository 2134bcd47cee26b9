package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Answers true for every argument (Functions.isTrue). */
final class UnitFunction implements Function1 {
    static final UnitFunction INSTANCE = new UnitFunction();

    private UnitFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.isTrue(obj);
    }
}
