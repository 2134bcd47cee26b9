/*
 * Signature of kind NONE whose only other behaviour is describing its ResultMap: toString prints
 * the source followed by the key set of its class map.
 */
package com.ralvovio;

public final class KeyedSnapshot implements Signature {
    private final ResultMap source;

    public KeyedSnapshot(ResultMap source) {
        this.source = source;
    }

    @Override
    public ValueKind getKind() {
        return ValueKind.NONE;
    }

    @Override
    public String toString() {
        return source + ": " + source.getClassMap().keySet();
    }
}
