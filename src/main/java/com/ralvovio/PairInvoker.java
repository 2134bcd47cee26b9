package com.ralvovio;

import kotlin.jvm.functions.Function2;

/**
 * Stateless, so the shared INSTANCE can be reused. p1 must be a ValueReceiver and p2 a
 * ReceivedValue.
 */
class PairInvoker implements Function2 {
    public static final PairInvoker INSTANCE = new PairInvoker();

    public PairInvoker() {
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ValueReceivers.deliver((ValueReceiver) p1, (ReceivedValue) p2);
    }
}
