/*
 * Stateless Function1 with a shared instance that turns each ModelRecord argument into a node
 * through NodeMappers.toNode.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;

class NodeFunction implements Function1 {
    public static final NodeFunction instance = new NodeFunction();

    public NodeFunction() {}

    @Override
    public Object invoke(Object it) {
        return NodeMappers.toNode((ModelRecord) it);
    }
}
