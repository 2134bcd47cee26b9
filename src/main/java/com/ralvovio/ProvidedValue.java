package com.ralvovio;

/**
 * What a ValueSupplier3 supplies.
 */
public interface ProvidedValue {
}
