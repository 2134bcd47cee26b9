package com.ralvovio;

/**
 * The empty base of TextBase2.
 */
abstract class TextBase {
}
