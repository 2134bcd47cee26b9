package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Takes one argument and does nothing (Functions.consumeUnit). */
final class NoopBiFunction implements Function1 {
    static final NoopBiFunction INSTANCE = new NoopBiFunction();

    private NoopBiFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.consumeUnit(obj);
    }
}
