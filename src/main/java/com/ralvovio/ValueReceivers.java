package com.ralvovio;

import kotlin.Unit;

/**
 * The body of PairInvoker: hands the second argument to the first.
 */
abstract class ValueReceivers {
    static Object deliver(ValueReceiver first, ReceivedValue second) {
        first.accept(second);
        return Unit.INSTANCE;
    }
}
