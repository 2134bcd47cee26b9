package com.ralvovio;

/**
 * An element handed out by WrappingIterator.
 */
public interface WrappedItem {
    Object getItem();
}
