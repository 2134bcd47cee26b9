/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.ralvovio;

public abstract class Placeholder {
}
