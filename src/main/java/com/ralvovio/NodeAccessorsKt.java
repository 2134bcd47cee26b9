/*
 * Reads layout nodes out of an Annotations value by first unwrapping it to a TypeWrapper. For a
 * SimpleType, the primary node is its lower bound and the secondary node is its upper bound. A
 * Bound is returned as both nodes. Any other wrapper kind throws NoWhenBranchMatchedException.
 */
package com.ralvovio;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public abstract class NodeAccessorsKt {
    public static final FlexibleType getLeafNode(KotlinType type) {
        // Throws ClassCastException unless isLeafNode returns true for the same value.
        return (FlexibleType) type.unwrap();
    }

    public static final boolean isLeafNode(KotlinType type) {
        return type.unwrap() instanceof FlexibleType;
    }

    public static final SimpleType getPrimaryNode(KotlinType type) {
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

    public static final SimpleType getSecondaryNode(KotlinType type) {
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
