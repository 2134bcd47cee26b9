/*
 * Singleton Function1 that ignores its input and yields null, adapting the typed map call to the
 * untyped invoke.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * Function1 that always returns null, whatever refiner it receives.
 */
final class NullMapper implements Function1 {
   public static final NullMapper INSTANCE = new NullMapper();

   public final Void map(KotlinTypeRefiner kotlinTypeRefiner) {
      return null;
   }

   @Override
   public Object invoke(Object value) {
      // The cast throws ClassCastException for an argument that is neither a KotlinTypeRefiner nor
      // null.
      return this.map((KotlinTypeRefiner) value);
   }
}
