/*
 * Enum with just two constants, FTS3 and FTS4, and no fields or methods of its own.
 */
package com.ralvovio;

/**
 * The supported versions of Fts.
 */
public enum FtsVersion {
    FTS3,
    FTS4
}
