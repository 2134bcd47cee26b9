/*
 * Function1 that holds one fixed name and passes it, with each Registry.Builder.Entry argument, to
 * ArgumentBinder.filterByName, returning the result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

class NamedFilterFunction implements Function1 {
    private final String name;

    public NamedFilterFunction(String name) {
        this.name = name;
    }

    @Override
    public Object invoke(Object value) {
        return ArgumentBinder.filterByName(this.name, (Registry.Builder.Entry)value);
    }
}
