/*
 * Wraps an iterator so that each element comes paired with its zero-based position, as an
 * IndexedValue. The view is read-only.
 */
package com.ralvovio;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, KMappedMarker {
    private int index;
    private final Iterator iterator;

    public IndexedIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public IndexedValue next() {
        int i = this.index;
        // The counter is incremented before the check, so the element at position
        // Integer.MAX_VALUE is still returned, and the next call sees a negative value and throws.
        this.index = i + 1;
        // The index wrapped past Integer.MAX_VALUE
        if (i < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        return new IndexedValue(i, this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
