/*
 * Declares an empty package-private abstract subclass of TextBase.
 */
package com.ralvovio;

abstract class TextBase2 extends TextBase {
}
