/*
 * Function0 that, on each invoke, returns ValueOwner.supplyValue for the owner it stores.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class DeferredValueSupplier implements Function0 {
   private final ValueOwner owner;

   public DeferredValueSupplier(ValueOwner owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ValueOwner.supplyValue(this.owner);
   }
}
