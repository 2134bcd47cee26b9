/*
 * Adapts an OwnerSource.Data to a no-argument Kotlin function. Each invoke passes the stored data
 * to OwnerSource.Data.compute and returns its result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class OwnerInvoker implements Function0 {
    private final OwnerSource.Data target;

    public OwnerInvoker(OwnerSource.Data data) {
        this.target = data;
    }

    @Override
    public Object invoke() {
        return OwnerSource.Data.compute(this.target);
    }
}
