/*
 * Holds shared singleton function objects and static helpers that ignore their arguments and
 * return true or Unit, or that pass a value through unchanged. The two public getters return
 * cached instances, so every caller gets the same object and nothing new is allocated.
 */
package com.ralvovio;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public abstract class Functions {

    private static final Function1 identityFunction = IdentityFunction.INSTANCE;
    private static final Function1 alwaysTrueFunction = AlwaysTrueFunction.INSTANCE;
    private static final Function1 nullFunction = NullFunction.INSTANCE;
    private static final Function1 doNothingFunction = DoNothingFunction.INSTANCE;
    private static final Function2 doNothing2Function = DoNothing2Function.INSTANCE;
    private static final Function3 doNothing3Function = DoNothing3Function.INSTANCE;

    /**
     * Ignores its argument, so the result is true for every input, null included.
     */
    static final boolean isTrue(Object obj) {
        return true;
    }

    static final Unit consumeUnit(Object obj) {
        return Unit.INSTANCE;
    }


    static final Unit acceptPair(Object obj, Object obj2) {
        return Unit.INSTANCE;
    }

    static final Unit acceptTriple(Object obj, Object obj2, Object obj3) {
        return Unit.INSTANCE;
    }

    /**
     * Returns obj itself by way of identityValue, so null gives null.
     */
    static Object identity(Object obj) {
        return identityValue(obj);
    }

    private static final Object identityValue(Object obj) {

        return obj;
    }

    /**
     * Returns the cached alwaysTrueFunction, and each call gives the same instance.
     */
    public static final Function1 getAlwaysTrueFunction() {

        return alwaysTrueFunction;
    }

    public static final Function3 getDoNothing3Function() {

        return doNothing3Function;
    }

}
