package com.ralvovio;

/**
 * The empty parent of ValueFactory (a file-facade base).
 */
abstract class AbstractBase {
}
