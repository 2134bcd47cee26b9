package com.ralvovio;

/**
 * The object a ValueAccessor reads and writes.
 */
public interface Target {
}
