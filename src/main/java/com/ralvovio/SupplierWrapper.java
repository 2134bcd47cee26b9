/*
 * Exposes DeferredValue.computeValue on the captured DeferredValue as a Function0; every
 * invoke() delegates to it.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class SupplierWrapper implements Function0 {
    private final DeferredValue owner;

    public SupplierWrapper(DeferredValue deferredValue) {
        this.owner = deferredValue;
    }

    @Override
    public Object invoke() {
        return DeferredValue.computeValue(this.owner);
    }
}
