package com.ralvovio;

import java.io.IOException;

/**
 * Declares a single-method function from Object to Object that may throw IOException.
 */
public interface IoFunction {
  Object apply(Object o) throws IOException;
}
