/*
 * Adapts Functions.acceptPair to a two-argument Kotlin Function2: one shared instance, reached
 * through INSTANCE, passes both arguments on and returns the result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function2;

/** Takes two arguments and does nothing (Functions.acceptPair). */
final class DoNothing2Function implements Function2 {
    static final DoNothing2Function INSTANCE = new DoNothing2Function();

    private DoNothing2Function() {}

    @Override
    public Object invoke(Object obj, Object obj2) {
        return Functions.acceptPair(obj, obj2);
    }
}
