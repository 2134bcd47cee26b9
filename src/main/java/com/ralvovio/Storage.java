package com.ralvovio;

/**
 * A DefaultPlayer dependency: where a player keeps what it stores.
 */
public interface Storage {
}
