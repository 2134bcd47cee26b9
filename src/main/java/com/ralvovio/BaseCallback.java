package com.ralvovio;

/**
 * Marker for callbacks such as TimeListener.
 */
public interface BaseCallback {
}
