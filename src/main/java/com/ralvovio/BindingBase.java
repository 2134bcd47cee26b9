package com.ralvovio;

import java.util.List;

/**
 * A binding of named parameters: the names, the parameters and the description of the flags.
 */
public abstract class BindingBase {
    private final String[] names;
    private final List parameters;
    private final String flags;

    protected BindingBase(String[] names, List parameters, String flags) {
        this.names = names;
        this.parameters = parameters;
        this.flags = flags;
    }
}
