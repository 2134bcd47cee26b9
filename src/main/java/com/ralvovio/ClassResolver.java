package com.ralvovio;

import kotlin.jvm.internal.Reflection;

/** Resolves a Java class to its Kotlin class (the target of ClassFunction). */
final class ClassResolver {
    private ClassResolver() {}

    static Object resolve(Class c) {
        return Reflection.getOrCreateKotlinClass(c);
    }
}
