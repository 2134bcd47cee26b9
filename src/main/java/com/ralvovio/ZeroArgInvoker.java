/*
 * Turns a stored resolver into a no-argument function that returns Resolver.resolve applied to
 * that resolver.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function0;

class ZeroArgInvoker implements Function0 {

  private final Resolver resolver;

  public ZeroArgInvoker(Resolver resolver) {
    super();
    this.resolver = resolver;
  }

  @Override public Object invoke() {
    return Resolver.resolve(resolver);
  }
}
