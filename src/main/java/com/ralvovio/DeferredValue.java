package com.ralvovio;

/**
 * A value computed when asked for (the body of SupplierWrapper).
 */
abstract class DeferredValue {
    abstract Object computeValue();

    static Object computeValue(DeferredValue value) {
        return value.computeValue();
    }
}
