package com.ralvovio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorEquivalenceForOverrides;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

/**
 * The type-constructor axiom of the override equivalence check: equal constructors match, and two
 * type parameters match when they are equivalent with the two callables taken as their owners.
 */
abstract class TypeEquality {
    static boolean checkEquality(boolean allowCopies, CallableDescriptor first, CallableDescriptor second,
                                 TypeConstructor c1, TypeConstructor c2) {
        if (Intrinsics.areEqual(c1, c2)) {
            return true;
        }
        ClassifierDescriptor d1 = c1.getDeclarationDescriptor();
        ClassifierDescriptor d2 = c2.getDeclarationDescriptor();
        if (!(d1 instanceof TypeParameterDescriptor) || !(d2 instanceof TypeParameterDescriptor)) {
            return false;
        }
        return DescriptorEquivalenceForOverrides.INSTANCE.areTypeParametersEquivalent(
                (TypeParameterDescriptor) d1, (TypeParameterDescriptor) d2, allowCopies,
                (x, y) -> Intrinsics.areEqual(x, first) && Intrinsics.areEqual(y, second));
    }
}
