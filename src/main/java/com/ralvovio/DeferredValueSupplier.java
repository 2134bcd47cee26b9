package com.ralvovio;

/**
 * Defers the value: supplyValue runs on each invoke, not at construction.
 */
class DeferredValueSupplier implements ObservableSupplier {
   private final VpnOwner owner;

   public DeferredValueSupplier(VpnOwner owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return VpnOwner.supplyValue(this.owner);
   }
}
