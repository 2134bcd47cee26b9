package com.ralvovio;

import kotlin.jvm.functions.Function2;

/**
 * Stateless, so the shared INSTANCE can be reused. p1 must be a p0 and p2 an ac2.
 */
class PairInvoker implements Function2 {
    public static final PairInvoker INSTANCE = new PairInvoker();

    public PairInvoker() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return o0OOO0o.Oooo0OO((p0) p1, (ac2) p2);
    }
}
