package com.ralvovio;

/**
 * The body of NodeFunction: a record's node.
 */
abstract class NodeMappers {
    static Object toNode(ModelRecord record) {
        return record.toNode();
    }
}
