package com.ralvovio;

class ZeroArgInvoker implements ObservableSupplier {

  private final Resolver resolver;

  public ZeroArgInvoker(Resolver resolver) {
    super();
    this.resolver = resolver;
  }

  /**
   * Nothing is cached here; each invoke delegates to Resolver.resolve again.
   */
  @Override public Object invoke() {
    return Resolver.resolve(resolver);
  }
}
