/*
 * Turns a stored name into a one-argument function that casts its input to an argument value and
 * passes both to ArgumentBinder.bindAlt.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

class AltNamedInvoker implements Function1 {

  private final String name;

  public AltNamedInvoker(String name) {
    super();
    this.name = name;
  }

  @Override public Object invoke(Object o) {
    return ArgumentBinder.bindAlt(name, (ArgumentTypes.Argument.Value) o);
  }
}
