package com.ralvovio;

import kotlin.Pair;

/** Binds argument values to the names the invokers hold. */
final class ArgumentBinder {
    private ArgumentBinder() {}

    static Object bindAlt(String name, ArgumentTypes.Argument.Value value) {
        return new Pair(name, value.value);
    }

    static Object bind(String name, ArgumentTypes.Argument.Value value) {
        return new Pair(name, value.value);
    }

    /** Whether the entry carries the given name. */
    static Object filterByName(String name, Registry.Builder.Entry entry) {
        return Boolean.valueOf(name.equals(entry.getName()));
    }

    /** The entry's value when it carries the given name, else null. */
    static Object lookupByName(String name, Registry.Builder.Entry entry) {
        return name.equals(entry.getName()) ? entry.getValue() : null;
    }
}
