package com.ralvovio;

/**
 * A DefaultPlayer dependency: the data a player plays from.
 */
public interface Repository {
}
