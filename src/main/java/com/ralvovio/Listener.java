package com.ralvovio;

/**
 * A DefaultPlayer dependency: what a player reports to.
 */
public interface Listener {
}
