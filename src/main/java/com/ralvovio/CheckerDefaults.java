/*
 * Keeps one EqualityChecker in a nested Companion holder, created when that class is first
 * initialized and returned by getDefault. Both answers come straight from
 * KotlinTypeChecker.DEFAULT, so the checker holds no state of its own and every caller shares the
 * same object.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

/** The default EqualityChecker: kotlin-reflect's type checker (subtype test, then type equality). */
final class CheckerDefaults {
    private CheckerDefaults() {}

    static final class Companion {
        private static final EqualityChecker DEFAULT = new EqualityChecker() {
            @Override
            public boolean isSubtypeOf(KotlinType first, KotlinType second) {
                return KotlinTypeChecker.DEFAULT.isSubtypeOf(first, second);
            }

            @Override
            public boolean equalTypes(KotlinType first, KotlinType second) {
                return KotlinTypeChecker.DEFAULT.equalTypes(first, second);
            }
        };

        private Companion() {}

        static EqualityChecker getDefault() {
            return DEFAULT;
        }
    }
}
