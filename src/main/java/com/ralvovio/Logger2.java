package com.ralvovio;

/**
 * The logger dependency of ProviderTriple's Instance.
 */
public interface Logger2 {
}
