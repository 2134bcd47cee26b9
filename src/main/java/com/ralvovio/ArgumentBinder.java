package com.ralvovio;

import kotlin.TuplesKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * The bodies of the name-bound lambdas (NamedFilterFunction, NamedLookupFunction, NamedInvoker).
 */
abstract class ArgumentBinder {
    /** Whether the entry carries the given name. */
    static Object filterByName(String name, Registry.Builder.Entry entry) {
        return Boolean.valueOf(name.equals(entry.getName()));
    }

    /** The entry's value when it carries the given name, else null. */
    static Object lookupByName(String name, Registry.Builder.Entry entry) {
        return name.equals(entry.getName()) ? entry.getValue() : null;
    }

    /** The argument value paired with its name. */
    static Object bind(String name, ProtoBuf.Annotation.Argument.Value value) {
        return TuplesKt.to(name, value);
    }
}
