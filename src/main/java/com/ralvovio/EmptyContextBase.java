/*
 * Base for an empty context whose one concrete form is the EmptyContext singleton. Both
 * constructors pass null to EmptyBase, and the public one takes a DefaultConstructorMarker and
 * forwards to the private one.
 */
package com.ralvovio;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EmptyContextBase extends EmptyBase {
    public static final class EmptyContext extends EmptyContextBase {
        public static final EmptyContext instance = new EmptyContext();

        private EmptyContext() {
            super(null);
        }
    }

    private EmptyContextBase() {
        super(null);
    }

    public EmptyContextBase(DefaultConstructorMarker marker) {
        this();
    }
}
