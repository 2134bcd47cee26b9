package com.ralvovio;

/**
 * A descriptor that wraps another one (the nullable form of a type).
 */
public interface ContextualDescriptor extends TypeDescriptor2 {
    TypeDescriptor2 getOriginal();
}
