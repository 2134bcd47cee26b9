/*
 * Implements java.lang.reflect.WildcardType from at most one upper and one lower bound, either of
 * which may be null. A null upper bound reads as Object and a null lower bound as no bounds, so
 * getUpperBounds always has one element. equals and hashCode compare these derived arrays against
 * any WildcardType, and getTypeName builds the ?, ? extends or ? super text through TypeRenderer.
 * A shared unbounded instance is reachable through getUnbounded or FACTORY.
 */
package com.ralvovio;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

final class WildcardTypeImpl implements WildcardType, Type {
    public static final Factory FACTORY = new Factory();
    private static final WildcardTypeImpl UNBOUNDED = new WildcardTypeImpl(null, null);
    private final Type lowerBound;
    private final Type upperBound;

    public WildcardTypeImpl(Type upperBound, Type lowerBound) {
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    public static final class Factory {
        private Factory() {
        }

        public final WildcardTypeImpl getUnbounded() {
            return WildcardTypeImpl.getUnbounded();
        }
    }

    public static final WildcardTypeImpl getUnbounded() {
        return UNBOUNDED;
    }

    /**
     * Because equality uses the derived arrays, new WildcardTypeImpl(Object.class, null) equals
     * UNBOUNDED and shares its hash.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof WildcardType)) {
            return false;
        }
        WildcardType wildcardType = (WildcardType) obj;
        if (!Arrays.equals(getUpperBounds(), wildcardType.getUpperBounds()) || !Arrays.equals(getLowerBounds(), wildcardType.getLowerBounds())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        return type == null ? new Type[0] : new Type[]{type};
    }

    @Override // java.lang.reflect.Type
    public String getTypeName() {
        // A lower bound wins over the upper bound: when both are set, only the super form is
        // shown.
        if (this.lowerBound != null) {
            return "? super " + TypeRenderer.render(this.lowerBound);
        }
        Type type = this.upperBound;
        if (type == null || Intrinsics.areEqual(type, Object.class)) {
            return "?";
        }
        return "? extends " + TypeRenderer.render(this.upperBound);
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        Type type = this.upperBound;
        if (type == null) {
            type = Object.class;
        }
        return new Type[]{type};
    }

    public int hashCode() {
        int i;
        Type[] upperBounds = getUpperBounds();
        int i2 = 0;
        if (upperBounds != null) {
            i = Arrays.hashCode(upperBounds);
        } else {
            i = 0;
        }
        Type[] lowerBounds = getLowerBounds();
        if (lowerBounds != null) {
            i2 = Arrays.hashCode(lowerBounds);
        }
        return i ^ i2;
    }

    public String toString() {
        return getTypeName();
    }
}
