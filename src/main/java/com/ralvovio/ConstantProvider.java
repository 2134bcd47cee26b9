/*
 * Resource over one value fixed at construction: get returns it, getSize is always 1,
 * recycle does nothing and getResourceClass reports the value's runtime class.
 */
package com.ralvovio;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class ConstantProvider implements Resource {
    protected final Object value;

    public ConstantProvider(Object value) {
        // A null value is rejected here, so getResourceClass can call getClass without a null check.
        this.value = Preconditions.checkNotNull(value);
    }


    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public void recycle() {}

    @Override
    public Class getResourceClass() {
        return this.value.getClass();
    }
}
