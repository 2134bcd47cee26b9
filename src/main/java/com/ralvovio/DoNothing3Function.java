/*
 * Adapts Functions.acceptTriple to a three-argument Kotlin Function3: one shared instance, reached
 * through INSTANCE, passes all three arguments on and returns the result.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function3;

/** Takes three arguments and does nothing (Functions.acceptTriple). */
final class DoNothing3Function implements Function3 {
    static final DoNothing3Function INSTANCE = new DoNothing3Function();

    private DoNothing3Function() {}

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return Functions.acceptTriple(obj, obj2, obj3);
    }
}
