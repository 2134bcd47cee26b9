package com.ralvovio;

/**
 * A DefaultPlayer dependency: a player's settings.
 */
public interface Config2 {
}
