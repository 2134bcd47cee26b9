package com.ralvovio;

import kotlin.jvm.functions.Function1;

/**
 * Turns a stored name into a one-argument function that casts its input to an argument value and
 * binds it through ArgumentBinder.bind.
 */
class NamedInvoker implements Function1 {

  private final String name;

  public NamedInvoker(String name) {
    super();
    this.name = name;
  }

  @Override public Object invoke(Object o) {
    return ArgumentBinder.bind(name, (ArgumentTypes.Argument.Value) o);
  }
}
