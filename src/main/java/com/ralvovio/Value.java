package com.ralvovio;

/**
 * The value a Repository2 hands out.
 */
public interface Value {
}
