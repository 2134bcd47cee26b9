package com.ralvovio;

/**
 * What is left of a per-item call that the shrinker removed (ObserverList): it takes the item and
 * does nothing with it.
 */
abstract class Stubs {
    static void use(Object item) {
    }
}
