package com.ralvovio;

import kotlin.jvm.functions.Function2;

/** Takes two arguments and does nothing (Functions.acceptPair). */
final class IdentityBiFunction implements Function2 {
    static final IdentityBiFunction INSTANCE = new IdentityBiFunction();

    private IdentityBiFunction() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        return Functions.acceptPair(obj, obj2);
    }
}
