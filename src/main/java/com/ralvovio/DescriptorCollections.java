/*
 * Converts TypeDescriptor2 data into Java collections. toSet gathers every name of a descriptor
 * into a HashSet, or defers to ElementSet's own toSet. toArray turns a list into a typed array.
 */
package com.ralvovio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DescriptorCollections {
    private static final TypeDescriptor2[] EMPTY_ARRAY = new TypeDescriptor2[0];

    public static final Set toSet(TypeDescriptor2 descriptor) {
        if (descriptor instanceof ElementSet) {
            return ((ElementSet) descriptor).toSet();
        }
        Set h = new HashSet(descriptor.getSize());
        int size = descriptor.getSize();
        for (int i = 0; i < size; i++) {
            h.add(descriptor.getNameAt(i));
        }
        return h;
    }

    public static final TypeDescriptor2[] toArray(List collection) {
        // A null list and an empty list both end at the shared EMPTY_ARRAY, so callers never get
        // null back.
        if (collection == null || collection.isEmpty()) {
            collection = null;
        }
        Object[] it = null;
        if (collection != null) {
            it = collection.toArray(new TypeDescriptor2[0]);
            if (it != null) {
                return (TypeDescriptor2[]) it;
            }
        }
        return EMPTY_ARRAY;
    }
}
