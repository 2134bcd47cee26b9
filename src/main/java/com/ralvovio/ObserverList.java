/*
 * Keeps a private list of items; dispatchToLast starts at the last index and counts down, passing
 * the item to Stubs.use.
 */
package com.ralvovio;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class ObserverList {
    private final ArrayList items = new ArrayList();

    public ObserverList() {
    }

    public final void dispatchToLast() {
        // With an empty list the last index is -1, so the loop body never runs.
        for (int index = CollectionsKt.getLastIndex(this.items); -1 < index; index--) {
            Stubs.use(this.items.get(index));
            throw null;
        }
    }
}
