/*
 * Wraps an existing value in a Lazy that is already initialized and never computes anything.
 */
package com.ralvovio;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;

abstract class ValueFactory extends AbstractBase {
    public static Lazy wrap(final Object value) {
        return new InitializedLazyImpl(value);
    }
}
