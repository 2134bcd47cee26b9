package com.ralvovio;

/**
 * A value a Transformer works on.
 */
public interface TransformOutput {
}
