package com.ralvovio;

import java.io.Serializable;

/**
 * A mutable, serializable holder for one long, printed as its decimal value.
 */
public final class LongBox implements Serializable {
   public long value;
   
   @Override
   public String toString() {
      return String.valueOf(this.value);
   }
}
