/*
 * Set whose elements are the keys of a backing MapBuilder, so every query and change goes straight
 * to that map. addAll, removeAll and retainAll call the map's checkIsMutable before delegating to
 * the superclass. snapshot calls build on the map and then returns either this set or a shared
 * empty set backed by MapBuilder's empty companion map.
 */
package com.ralvovio;

import kotlin.collections.AbstractMutableSet;
import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.markers.KMutableSet;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySetView extends AbstractMutableSet implements Set, Serializable, KMutableSet {
    private static final AccessToken accessToken;
    private static final ArraySetView empty;
    private final MapBuilder map;

    public final Set snapshot() {
        this.map.build();
        ArraySetView result;
        // An empty set is swapped for the shared empty instance, so a snapshot of an empty set
        // never hands out this set's own map.
        if (this.size() > 0) {
            result = this;
        } else {
            result = empty;
        }

        return result;
    }

    @Override
    public int getSize() {
        return this.map.size();
    }

    @Override
    public boolean add(Object element) {
        // The result of addKey is read as a signed value: zero or more reports a change, a
        // negative value reports none.
        return this.map.addKey$kotlin_stdlib(element) >= 0;
    }

    @Override
    public boolean addAll(Collection elements) {
        this.map.checkIsMutable$kotlin_stdlib();
        return super.addAll(elements);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return map.keysIterator$kotlin_stdlib();
    }

    @Override
    public boolean remove(Object element) {
        return this.map.removeKey$kotlin_stdlib(element);
    }

    @Override
    public boolean removeAll(Collection elements) {
        this.map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public boolean retainAll(Collection elements) {
        this.map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    public ArraySetView() {
        this(new MapBuilder());
    }

    /**
     * The given map is used as it is, not copied, so changes made through either object show up in
     * the other.
     */
    public ArraySetView(MapBuilder map) {
        this.map = map;
    }

    private static final class AccessToken {
        private AccessToken() {
        }

        public AccessToken(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        accessToken = new AccessToken((DefaultConstructorMarker)null);
        // Created once at class load and returned by every snapshot of an empty set.
        empty = new ArraySetView(MapBuilder.Companion.getEmpty$kotlin_stdlib());
    }
}
