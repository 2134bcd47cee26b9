/*
 * Declares an empty package-private abstract type with no members.
 */
package com.ralvovio;

abstract class AbstractPlaceholder {
}
