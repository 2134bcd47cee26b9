package com.ralvovio;

import java.util.List;

/**
 * A source of bindings, as far as its elements go.
 */
public abstract class BindingSource {
    /** One element: its parameters and its modifier flags. */
    public interface Element {
        List getParameters();

        int getFlags();
    }
}
