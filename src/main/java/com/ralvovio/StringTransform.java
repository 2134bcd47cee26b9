/*
 * Exposes StringOps.apply as a one-argument Kotlin function; an argument that is not a String
 * makes the cast throw.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

class StringTransform implements Function1{
    public static final StringTransform INSTANCE = new StringTransform();

    public StringTransform() {
    }

    @Override
    public Object invoke(Object string) {
        return StringOps.apply((String) string);
    }
}
