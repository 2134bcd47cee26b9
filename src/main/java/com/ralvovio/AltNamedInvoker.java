package com.ralvovio;

class AltNamedInvoker implements Mapper {

  private final String name;

  public AltNamedInvoker(String name) {
    super();
    this.name = name;
  }

  /**
   * Uses bindAlt, not bind; the cast throws unless o is an ArgumentTypes.Argument.Value.
   */
  @Override public Object invoke(Object o) {
    return ArgumentBinder.bindAlt(name, (ArgumentTypes.Argument.Value) o);
  }
}
