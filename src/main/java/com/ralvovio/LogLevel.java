package com.ralvovio;

/**
 * Lists log severities from debug up to error, then a none level.
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
