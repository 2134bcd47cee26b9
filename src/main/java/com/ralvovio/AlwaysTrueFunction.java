/*
 * Adapts Functions.isTrue to Kotlin's Function1 as one shared instance, so it can be passed
 * wherever a one-argument function object is expected.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

/** Answers true for every argument (Functions.isTrue). */
final class AlwaysTrueFunction implements Function1 {
    static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    private AlwaysTrueFunction() {}

    @Override
    public Object invoke(Object obj) {
        return Functions.isTrue(obj);
    }
}
