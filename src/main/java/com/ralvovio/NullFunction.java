/*
 * Stateless singleton UnaryFunction whose invoke returns null for any argument, null included.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

final class NullFunction implements Function1 {

    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }

}
