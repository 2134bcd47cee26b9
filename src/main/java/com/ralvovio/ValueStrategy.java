package com.ralvovio;

/** How to read one kind of value: its descriptor. */
public interface ValueStrategy {
    TypeDescriptor2 getDescriptor();
}
