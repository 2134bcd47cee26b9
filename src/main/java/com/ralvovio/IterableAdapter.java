/*
 * Adapts DescriptorScope.neighborsOf to DFS.Neighbors, casting each node to
 * ClassDescriptor and querying the captured scope.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

class IterableAdapter implements DFS.Neighbors {
    private final DescriptorScope owner;

    public IterableAdapter(DescriptorScope scope) {
        this.owner = scope;
    }

    @Override
    public Iterable getNeighbors(Object obj) {
        return DescriptorScope.neighborsOf(this.owner, (ClassDescriptor) obj);
    }
}
