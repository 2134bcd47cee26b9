/*
 * Adapts a FactorySource to a no-argument Kotlin function. Each invoke passes the stored source to
 * FactorySource.compute and returns its result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class FactoryInvoker implements Function0 {
    private final FactorySource target;

    public FactoryInvoker(FactorySource source) {
        this.target = source;
    }

    @Override
    public Object invoke() {
        return FactorySource.compute(this.target);
    }
}
