/*
 * Function1 bound to one Selector; it casts each argument to Name and resolves it by passing it,
 * with that selector, to Selector.resolve.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.name.Name;

import kotlin.jvm.functions.Function1;

class DelegatingFunction implements Function1 {
    private final Selector owner;

    public DelegatingFunction(Selector owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        return Selector.resolve(this.owner, (Name)value);
    }
}
