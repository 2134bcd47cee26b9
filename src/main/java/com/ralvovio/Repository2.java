package com.ralvovio;

/**
 * Declares a single accessor that returns a Value.
 */
public interface Repository2 {
   Value getValue();
}
