/*
 * Single-argument function, shared through INSTANCE, that returns the containing file of a
 * SourceElement. Any other argument type fails with a ClassCastException.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

import kotlin.jvm.functions.Function1;

class InvocationAdapter implements Function1 {
    public static final InvocationAdapter INSTANCE = new InvocationAdapter();

    @Override
    public Object invoke(Object obj) {
        return ((SourceElement) obj).getContainingFile();
    }

    public InvocationAdapter() {
    }
}
