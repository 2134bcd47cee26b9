/*
 * Contract for comparing Kotlin types by subtyping and by equality. It exposes a shared default
 * instance from CheckerDefaults and a nested hook that decides when two type constructors match.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface EqualityChecker {
    public static final EqualityChecker DEFAULT = CheckerDefaults.Companion.getDefault();

    public interface ItemEquality {
        boolean areEqual(TypeConstructor first, TypeConstructor second);
    }

    boolean isSubtypeOf(KotlinType first, KotlinType second);

    boolean equalTypes(KotlinType first, KotlinType second);
}
