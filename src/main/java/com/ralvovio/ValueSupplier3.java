/*
 * Single-method supplier contract whose get takes no arguments and returns a ProvidedValue.
 */
package com.ralvovio;

public interface ValueSupplier3 {
    ProvidedValue get();
}
