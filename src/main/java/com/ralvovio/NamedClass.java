/*
 * Base class for a named, typed property; subclasses supply the parameter types and the reading
 * and writing of a value on a target. Ordering uses the name alone, but equality needs both the
 * name and the value type to match. So two instances with the same name and different types
 * compare as 0 yet are not equal.
 */
package com.ralvovio;

public abstract class NamedClass implements Comparable {
   private final String name;
   private final Class valueType;

   public NamedClass(String name, Class valueType) {
      this.name = name;
      this.valueType = valueType;
   }

   public boolean isEnabled() {
      return true;
   }

   /**
    * Throws NullPointerException if other is null or if either name is null.
    */
   public int compareToNamed(NamedClass other) {
      return this.getName().compareTo(other.getName());
   }

   public String getName() {
      return this.name;
   }

   public Class getValueType() {
      return this.valueType;
   }

   public boolean isOptional() {
      return true;
   }

   @Override
   public int compareTo(Object other) {
      return this.compareToNamed((NamedClass)other);
   }

   public abstract Class[] getParameterTypes();

   @Override
   public boolean equals(Object other) {
      return other instanceof NamedClass && this.getName().equals(((NamedClass)other).getName()) && this.getValueType().equals(((NamedClass)other).getValueType());
   }

   @Override
   public int hashCode() {
      // Adds the two hash codes, which stays consistent with equals because both use the same two
      // fields.
      return this.getName().hashCode() + this.getValueType().hashCode();
   }

   @Override
   public String toString() {
      return this.getName() + " of " + this.getValueType();
   }

   public abstract Object readValue(Object other);

   public abstract void writeValue(Object bean, Object value);
}
