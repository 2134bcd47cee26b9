package com.ralvovio;

/**
 * A record that can be turned into a node (see NodeMappers).
 */
interface ModelRecord {
    Object toNode();
}
