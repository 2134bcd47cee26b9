/*
 * Empty abstract base type with no members, usable only through a subclass.
 */
package com.ralvovio;

public abstract class BaseMarker {
}
