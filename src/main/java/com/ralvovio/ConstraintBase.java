/*
 * Abstract base with no state, holding only a public no-argument constructor.
 */
package com.ralvovio;

public abstract class ConstraintBase {

    public ConstraintBase() {
    }
}
