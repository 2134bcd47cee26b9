/*
 * Reads and writes one value on a given Target.
 */
package com.ralvovio;

public interface ValueAccessor {
    Object get(Target target);

    void set(Target target, Object value);
}
