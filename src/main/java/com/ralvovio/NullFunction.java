/*
 * Stateless singleton UnaryFunction whose invoke returns null for any argument, null included.
 */
package com.ralvovio;

final class NullFunction implements UnaryFunction {

    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }

}
