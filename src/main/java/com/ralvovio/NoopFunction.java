package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Returns its argument (Functions.identity). */
final class NoopFunction implements Function1 {
    static final NoopFunction INSTANCE = new NoopFunction();

    private NoopFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.identity(obj);
    }
}
