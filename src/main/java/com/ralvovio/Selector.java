package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.name.Name;

/** Selects what stands under a name (the target of DelegatingFunction). */
interface Selector {
    Object select(Name name);

    static Object resolve(Selector selector, Name name) {
        return selector.select(name);
    }
}
