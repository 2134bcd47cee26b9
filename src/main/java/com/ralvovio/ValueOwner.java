package com.ralvovio;

/** An owner whose value DeferredValueSupplier computes on each call. */
interface ValueOwner {
    Object computeValue();

    static Object supplyValue(ValueOwner owner) {
        return owner.computeValue();
    }
}
