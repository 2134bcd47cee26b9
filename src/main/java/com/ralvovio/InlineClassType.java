/*
 * Marks a TypeBase as inline and defines equality by class name, type parameters, and each type
 * argument's class name and variance.
 */
package com.ralvovio;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class InlineClassType extends TypeBase {
   private final boolean inline;
   
   public InlineClassType(final String s, final SerializerProvider serializerProvider) {
      super(s, serializerProvider, 1);
      this.inline = true;
   }
   
   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof InlineClassType)) {
         return false;
      }
      // Class names are compared first, and a mismatch falls through to return false.
      if (Intrinsics.areEqual(this.getClassName(), ((TypeDescriptor2)o).getClassName())) {
         if (((InlineClassType)o).isInline()) {
            if (!Arrays.equals(this.getTypeParameters(), ((InlineClassType)o).getTypeParameters())) {
               return false;
            }
            // Sizes must match before the loop so that getTypeArgument stays in range on both
            // sides.
            if (this.getSize() != ((TypeDescriptor2)o).getSize()) {
               return false;
            }
            // Arguments are compared position by position. A difference in either class name or
            // variance at any index makes the types unequal.
            for (int i = 0; i < this.getSize(); ++i) {
               if (!Intrinsics.areEqual(this.getTypeArgument(i).getClassName(), ((TypeDescriptor2)o).getTypeArgument(i).getClassName())) {
                  return false;
               }
               if (!Intrinsics.areEqual(this.getTypeArgument(i).getVariance(), ((TypeDescriptor2)o).getTypeArgument(i).getVariance())) {
                  return false;
               }
            }
            return true;
         }
      }
      return false;
   }
   
   @Override
   public int hashCode() {
      return super.hashCode() * 31;
   }
   
   @Override
   public boolean isInline() {
      return this.inline;
   }
}
