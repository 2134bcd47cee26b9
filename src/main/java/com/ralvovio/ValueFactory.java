package com.ralvovio;

abstract class ValueFactory extends AbstractBase {
    /**
     * Wraps an already known value so it can be passed where a Lazy is expected.
     */
    public static Lazy wrap(final Object value) {
        return new ConstantValue(value);
    }
}
