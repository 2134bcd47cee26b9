/*
 * Binds a strictness flag and two CallableDescriptor values into a TypeConstructorEquality. equals
 * forwards them, together with the two TypeConstructor arguments, to TypeEquality.checkEquality.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

class TypeEqualityCheck implements KotlinTypeChecker.TypeConstructorEquality {
   private final CallableDescriptor first;
   private final CallableDescriptor second;
   private final boolean strict;
   
   public TypeEqualityCheck(final boolean strict, final CallableDescriptor first, final CallableDescriptor second) {
      this.strict = strict;
      this.first = first;
      this.second = second;
   }
   
   @Override
   public boolean equals(final TypeConstructor a, final TypeConstructor b) {
      return TypeEquality.checkEquality(this.strict, this.first, this.second, a, b);
   }
}
