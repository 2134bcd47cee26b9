package com.ralvovio;

import kotlin.jvm.functions.Function3;

/** Takes three arguments and does nothing (Functions.acceptTriple). */
final class IdentityFunction implements Function3 {
    static final IdentityFunction INSTANCE = new IdentityFunction();

    private IdentityFunction() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Functions.acceptTriple(obj, obj2, obj3);
    }
}
