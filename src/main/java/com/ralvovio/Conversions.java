package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

/** Converts a source element to the file that contains it. */
final class Conversions {
    private Conversions() {}

    static Object convert(SourceElement element) {
        return element.getContainingFile();
    }
}
