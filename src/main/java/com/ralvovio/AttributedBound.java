/*
 * Wraps a kotlin-reflect SimpleType and overrides only its attributes, keeping them through every
 * copy. Replacing the delegate or changing nullability builds a new wrapper that carries the same
 * attributes.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;

/** A simple type with attributes of its own over a delegate that has none. */
final class AttributedBound extends DelegatingWrapper {
    private final SimpleType delegate;
    private final TypeAttributes attributes;

    AttributedBound(SimpleType delegate, TypeAttributes attributes) {
        this.delegate = delegate;
        this.attributes = attributes;
    }

    @Override
    protected SimpleType getDelegate() {
        return delegate;
    }

    @Override
    public TypeAttributes getAttributes() {
        return attributes;
    }

    @Override
    public DelegatingWrapper replaceDelegate(SimpleType newDelegate) {
        return new AttributedBound(newDelegate, attributes);
    }

    @Override
    public SimpleType replaceAttributes(TypeAttributes newAttributes) {
        // If the attributes are the same by identity, this is returned. Otherwise the new wrapper
        // wraps this one, so wrappers nest one layer per change.
        return newAttributes == attributes ? this : new AttributedBound(this, newAttributes);
    }

    @Override
    public SimpleType makeNullableAsSpecified(boolean newNullability) {
        // The delegate's nullability is changed first, and the stored attributes are then applied
        // again to the result so they survive the change.
        return newNullability == isMarkedNullable() ? this : delegate.makeNullableAsSpecified(newNullability).replaceAttributes(attributes);
    }
}
