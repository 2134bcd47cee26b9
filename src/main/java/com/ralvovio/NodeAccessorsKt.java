/*
 * Reads layout nodes out of an Annotations value by first unwrapping it to a TypeWrapper. For a
 * SimpleType, the primary node is its lower bound and the secondary node is its upper bound. A
 * Bound is returned as both nodes. Any other wrapper kind throws NoWhenBranchMatchedException.
 */
package com.ralvovio;

import kotlin.NoWhenBranchMatchedException;

public abstract class NodeAccessorsKt {
    public static final SimpleType getLeafNode(Annotations type) {
        // Throws ClassCastException unless isLeafNode returns true for the same value.
        return (SimpleType) type.unwrap();
    }

    public static final boolean isLeafNode(Annotations type) {
        return type.unwrap() instanceof SimpleType;
    }

    public static final Bound getPrimaryNode(Annotations type) {
        TypeWrapper wrapper = type.unwrap();
        Bound bound;
        if (wrapper instanceof SimpleType) {
            bound = ((SimpleType)wrapper).getLowerBound();
        } else {
            if (!(wrapper instanceof Bound)) {
                throw new NoWhenBranchMatchedException();
            }

            bound = (Bound)wrapper;
        }

        return bound;
    }

    public static final Bound getSecondaryNode(Annotations type) {
        TypeWrapper wrapper = type.unwrap();
        Bound bound;
        if (wrapper instanceof SimpleType) {
            bound = ((SimpleType)wrapper).getUpperBound();
        } else {
            if (!(wrapper instanceof Bound)) {
                throw new NoWhenBranchMatchedException();
            }

            bound = (Bound)wrapper;
        }

        return bound;
    }
}
