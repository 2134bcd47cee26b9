package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * The body of TypeMapper: a type in its unwrapped form.
 */
abstract class TypeSupport {
    static Object mapType(KotlinType type) {
        return type.unwrap();
    }
}
