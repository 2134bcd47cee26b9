package com.ralvovio;

/**
 * The encoded form a ValueCodec decodes from.
 */
public interface EncodedInput {
}
