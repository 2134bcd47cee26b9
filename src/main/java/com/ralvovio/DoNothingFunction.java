/*
 * Adapts Functions.consumeUnit to a one-argument Kotlin Function1: one shared instance, reached
 * through INSTANCE, passes its argument on and returns the result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Takes one argument and does nothing (Functions.consumeUnit). */
final class DoNothingFunction implements Function1 {
    static final DoNothingFunction INSTANCE = new DoNothingFunction();

    private DoNothingFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.consumeUnit(obj);
    }
}
