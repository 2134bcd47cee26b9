/*
 * Adapts a PropertySource to a no-argument Kotlin function. Each invoke hands the stored source to
 * PropertySource.Data.compute and returns the result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ProviderInvoker implements Function0 {
    private final PropertySource target;

    public ProviderInvoker(PropertySource source) {
        this.target = source;
    }

    @Override
    public Object invoke() {
        return PropertySource.Data.compute(this.target);
    }
}
