/*
 * Live key view of an ArrayMap: size, lookup, iteration, removal and clear go straight to the
 * backing map, so changes show in both directions. Adding throws UnsupportedOperationException,
 * since a key alone gives no value to store.
 */
package com.ralvovio;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet extends AbstractSetBase implements Set, MutableSetMarker {
    private final ArrayMap map;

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
        return map.keyIterator();
    }

    @Override
    public boolean remove(Object element) {
        return map.removeKey(element);
    }

    @Override
    public boolean removeAll(Collection elements) {
        // The mutability check runs before the inherited bulk removal, so it happens before any
        // key is removed.
        map.checkIsMutable();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        map.checkIsMutable();
        return super.retainAll(elements);
    }

    public MapKeySet(ArrayMap arrayMap) {
        this.map = arrayMap;
    }
}
