/*
 * Holds a simple type's constructor, arguments, nullability and member scope exactly as given, and
 * reports no attributes. Other forms of the type are made on request: a nonempty attribute set
 * wraps it in AttributedBound, and a changed nullability gives a copy. refine hands the refiner to
 * the stored function.
 */
package com.ralvovio;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * The plain simple type ConstructorTypeFactory builds (kotlin-reflect keeps its own one private):
 * constructor, arguments, nullability and scope as given, no attributes, refined by its mapper.
 */
final class SimpleBound extends SimpleType {
    private final TypeConstructor constructor;
    private final List arguments;
    private final boolean nullable;
    private final MemberScope memberScope;
    /**
     * Called by refine with a KotlinTypeRefiner; it must return a SimpleType or null.
     */
    private final Function1 refinedTypeFactory;

    SimpleBound(TypeConstructor constructor, List arguments, boolean nullable, MemberScope memberScope, Function1 refinedTypeFactory) {
        this.constructor = constructor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.memberScope = memberScope;
        this.refinedTypeFactory = refinedTypeFactory;
    }

    @Override
    public TypeConstructor getConstructor() {
        return constructor;
    }

    @Override
    public List getArguments() {
        return arguments;
    }

    @Override
    public boolean isMarkedNullable() {
        return nullable;
    }

    @Override
    public MemberScope getMemberScope() {
        return memberScope;
    }

    @Override
    public TypeAttributes getAttributes() {
        return TypeAttributes.Companion.getEmpty();
    }

    @Override
    public SimpleType replaceAttributes(TypeAttributes newAttributes) {
        // getAttributes is already empty, so an empty set keeps this object rather than wrapping
        // it.
        return newAttributes.isEmpty() ? this : new AttributedBound(this, newAttributes);
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean newNullability) {
        // The same nullability returns this; otherwise a copy differs only in nullability and
        // keeps the same refinement function.
        return newNullability == nullable ? this : new SimpleBound(constructor, arguments, newNullability, memberScope, refinedTypeFactory);
    }

    @Override
    public SimpleType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        SimpleType refined = (SimpleType) refinedTypeFactory.invoke(kotlinTypeRefiner);
        // A null result from the function leaves this type unrefined.
        return refined != null ? refined : this;
    }
}
