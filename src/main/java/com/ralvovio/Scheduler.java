package com.ralvovio;

/**
 * A DefaultPlayer dependency: what runs a player's work.
 */
public interface Scheduler {
}
