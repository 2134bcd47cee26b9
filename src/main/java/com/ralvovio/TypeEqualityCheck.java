/*
 * Binds a strictness flag and two TypeRef2 values into an ItemEquality. areEqual forwards them,
 * together with the two TypeInfo items, to TypeEquality.checkEquality.
 */
package com.ralvovio;

class TypeEqualityCheck implements TypeMatcher.ItemEquality {
   private final TypeRef2 first;
   private final TypeRef2 second;
   private final boolean strict;
   
   public TypeEqualityCheck(final boolean strict, final TypeRef2 first, final TypeRef2 second) {
      this.strict = strict;
      this.first = first;
      this.second = second;
   }
   
   @Override
   public boolean areEqual(final TypeInfo typeInfo, final TypeInfo typeInfo2) {
      return TypeEquality.checkEquality(this.strict, this.first, this.second, typeInfo, typeInfo2);
   }
}
