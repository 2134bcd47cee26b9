/*
 * Small checks shared by the screens and view models.
 */
package com.ralvovio;

import java.util.Collection;

public final class PayUrlResolver {
    private PayUrlResolver() {
    }

    public static boolean isNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
