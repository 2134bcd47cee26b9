package com.ralvovio;

import kotlin.jvm.functions.Function0;

/**
 * Defers the value: supplyValue runs on each invoke, not at construction.
 */
class DeferredValueSupplier implements Function0 {
   private final VpnOwner owner;

   public DeferredValueSupplier(VpnOwner owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return VpnOwner.supplyValue(this.owner);
   }
}
