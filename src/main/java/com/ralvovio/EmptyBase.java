package com.ralvovio;

/** Base of EmptyContextBase: keeps the one value its subclasses pass up (null for the empty context). */
public abstract class EmptyBase {
    protected final Object key;

    protected EmptyBase(Object key) {
        this.key = key;
    }
}
