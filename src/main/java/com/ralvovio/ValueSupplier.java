/*
 * Function0 adapter whose invoke passes the stored LazyHolder to LazyHolder.memberOf and returns
 * that result unchanged.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ValueSupplier implements Function0 {
    private final com.ralvovio.LazyHolder owner;

    public ValueSupplier(com.ralvovio.LazyHolder lazyHolder) {
        this.owner = lazyHolder;
    }

    @Override
    public Object invoke() {
        return com.ralvovio.LazyHolder.memberOf(this.owner);
    }
}
