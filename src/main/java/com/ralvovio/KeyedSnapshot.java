/*
 * SourceElement of kind NONE whose only other behaviour is describing its LazyJavaPackageFragment:
 * toString prints the source followed by the key set of its class map.
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

public final class KeyedSnapshot implements SourceElement {
    private final LazyJavaPackageFragment source;

    public KeyedSnapshot(LazyJavaPackageFragment source) {
        this.source = source;
    }

    @Override
    public SourceFile getContainingFile() {
        return SourceFile.NO_SOURCE_FILE;
    }

    @Override
    public String toString() {
        return source + ": " + source.getBinaryClasses$descriptors_jvm().keySet();
    }
}
