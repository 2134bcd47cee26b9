/*
 * Flexible-type helpers; each first unwraps the KotlinType to an UnwrappedType. For a FlexibleType,
 * lowerIfFlexible gives its lower bound and upperIfFlexible its upper bound. A SimpleType is
 * returned as is by both; any other unwrapped kind makes them throw NoWhenBranchMatchedException.
 */
package com.ralvovio;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public abstract class NodeAccessorsKt {
    public static final FlexibleType asFlexibleType(KotlinType type) {
        // Throws ClassCastException unless isFlexible returns true for the same value.
        return (FlexibleType) type.unwrap();
    }

    public static final boolean isFlexible(KotlinType type) {
        return type.unwrap() instanceof FlexibleType;
    }

    public static final SimpleType lowerIfFlexible(KotlinType type) {
        UnwrappedType wrapper = type.unwrap();
        SimpleType bound;
        if (wrapper instanceof FlexibleType) {
            bound = ((FlexibleType)wrapper).getLowerBound();
        } else {
            if (!(wrapper instanceof SimpleType)) {
                throw new NoWhenBranchMatchedException();
            }

            bound = (SimpleType)wrapper;
        }

        return bound;
    }

    public static final SimpleType upperIfFlexible(KotlinType type) {
        UnwrappedType wrapper = type.unwrap();
        SimpleType bound;
        if (wrapper instanceof FlexibleType) {
            bound = ((FlexibleType)wrapper).getUpperBound();
        } else {
            if (!(wrapper instanceof SimpleType)) {
                throw new NoWhenBranchMatchedException();
            }

            bound = (SimpleType)wrapper;
        }

        return bound;
    }
}
