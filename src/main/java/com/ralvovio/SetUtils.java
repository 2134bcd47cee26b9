/*
 * Static helpers that create sets and take snapshots of ArraySetView sets.
 */
package com.ralvovio;

import java.util.Collections;
import java.util.Set;

abstract class SetUtils {

    /**
     * Only ArraySetView sets such as those from newSet work here; a singletonSet result throws
     * ClassCastException.
     */
    public static Set snapshotOf(Set set) {
        return ((ArraySetView) set).snapshot();
    }

    public static Set newSet() {
        return new ArraySetView();
    }

    public static Set singletonSet(Object item) {
        return Collections.singleton(item);
    }
}
