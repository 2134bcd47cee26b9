/*
 * ValueProvider over one value fixed at construction: get returns it, getCount is always 1,
 * release does nothing and getValueType reports the value's runtime class.
 */
package com.ralvovio;

public abstract class ConstantProvider implements ValueProvider {
    protected final Object value;

    public ConstantProvider(Object value) {
        // A null value is rejected here, so getValueType can call getClass without a null check.
        this.value = Preconditions.checkNotNull(value);
    }


    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public void release() {}

    @Override
    public Class getValueType() {
        return this.value.getClass();
    }
}
