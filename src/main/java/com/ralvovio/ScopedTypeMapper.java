/*
 * Defers refining a type with a fixed member scope until a KotlinTypeRefiner arrives. The
 * constructor, arguments, attributes, nullability and scope are captured at creation. Each invoke
 * passes them, with the refiner, to ConstructorTypeFactory.refineScopedType. The scope therefore
 * stays the same whichever refiner is used.
 */
package com.ralvovio;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/** Refines a type with a fixed scope (ConstructorTypeFactory.refineScopedType). */
final class ScopedTypeMapper implements Function1 {
    private final TypeConstructor constructor;
    private final List arguments;
    private final TypeAttributes attributes;
    private final boolean nullable;
    private final MemberScope scope;

    ScopedTypeMapper(TypeConstructor constructor, List arguments, TypeAttributes attributes, boolean nullable, MemberScope scope) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.attributes = attributes;
        this.nullable = nullable;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object refiner) {
        // A refiner of any other type fails the cast with ClassCastException.
        return ConstructorTypeFactory.refineScopedType(constructor, arguments, attributes, nullable, scope, (KotlinTypeRefiner) refiner);
    }
}
