/*
 * Defers refining a type until a KotlinTypeRefiner is supplied. It keeps the constructor,
 * arguments, attributes and nullability given at creation. Each invoke passes them, with the
 * refiner, to ConstructorTypeFactory.refineType and returns that result.
 */
package com.ralvovio;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/** Refines a type built by ConstructorTypeFactory.createTypeInternal (ConstructorTypeFactory.refineType). */
final class RefinedTypeMapper implements Function1 {
    private final TypeConstructor constructor;
    private final List arguments;
    private final TypeAttributes attributes;
    private final boolean nullable;

    RefinedTypeMapper(TypeConstructor constructor, List arguments, TypeAttributes attributes, boolean nullable) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.attributes = attributes;
        this.nullable = nullable;
    }

    @Override
    public Object invoke(Object refiner) {
        // The argument must be a KotlinTypeRefiner; anything else fails the cast with
        // ClassCastException.
        return ConstructorTypeFactory.refineType(constructor, arguments, attributes, nullable, (KotlinTypeRefiner) refiner);
    }
}
