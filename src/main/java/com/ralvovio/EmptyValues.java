package com.ralvovio;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The shared empty parameter list.
 */
abstract class EmptyValues {
    static List empty() {
        return CollectionsKt.emptyList();
    }
}
