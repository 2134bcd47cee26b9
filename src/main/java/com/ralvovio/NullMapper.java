package com.ralvovio;

/**
 * Mapper that always returns null, whatever substitutor it receives.
 */
final class NullMapper implements Mapper {
   public static final NullMapper INSTANCE = new NullMapper();

   public final Void map(TypeSubstitutor substitutor) {
      return null;
   }

   @Override
   public Object invoke(Object value) {
      return this.map((TypeSubstitutor) value);
   }
}
