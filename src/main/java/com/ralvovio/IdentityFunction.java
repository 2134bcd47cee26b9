/*
 * Wraps Functions.identity as a Kotlin one-argument function, shared through the single stateless
 * INSTANCE.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Returns its argument (Functions.identity). */
final class IdentityFunction implements Function1 {
    static final IdentityFunction INSTANCE = new IdentityFunction();

    private IdentityFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.identity(obj);
    }
}
