package com.ralvovio;

/** An owner whose value DeferredValueSupplier computes on each call. */
interface VpnOwner {
    Object computeValue();

    static Object supplyValue(VpnOwner owner) {
        return owner.computeValue();
    }
}
