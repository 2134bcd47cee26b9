/*
 * Holds a value that only the thread that constructed it can read. On any other thread hasValue is
 * false and getValue throws IllegalStateException.
 */
package com.ralvovio;

class ThreadConfinedValue {

  private final Object value;
  private final Thread owner;

  ThreadConfinedValue(Object value) {
    super();
    this.value = value;
    this.owner = Thread.currentThread();
  }

  public Object getValue() {
    if (this.hasValue()) {
      return this.value;
    } else {
      throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
    }
  }

  public boolean hasValue() {
    return this.owner == Thread.currentThread();
  }
}
