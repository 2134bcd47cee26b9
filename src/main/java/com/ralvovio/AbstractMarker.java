package com.ralvovio;

/**
 * Empty abstract base with no members, state or behaviour.
 */
public abstract class AbstractMarker {
}
