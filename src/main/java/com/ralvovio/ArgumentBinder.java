package com.ralvovio;

import kotlin.Pair;

/** Binds argument values to the names the invokers hold. */
final class ArgumentBinder {
    private ArgumentBinder() {}

    static Object bindAlt(String name, ArgumentTypes.Argument.Value value) {
        return new Pair(name, value.value);
    }
}
