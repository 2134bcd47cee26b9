/*
 * Live key view of a MapBuilder: size, lookup, iteration, removal and clear go straight to the
 * backing map, so changes show in both directions. Adding throws UnsupportedOperationException,
 * since a key alone gives no value to store.
 */
package com.ralvovio;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.AbstractMutableSet;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMutableSet;

public final class MapKeySet extends AbstractMutableSet implements Set, KMutableSet {
    private final MapBuilder map;

    @Override
    public int getSize() {
        return map.size();
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return map.keysIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        return map.removeKey$kotlin_stdlib(element);
    }

    @Override
    public boolean removeAll(Collection elements) {
        // The mutability check runs before the inherited bulk removal, so it happens before any
        // key is removed.
        map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    public MapKeySet(MapBuilder map) {
        this.map = map;
    }
}
