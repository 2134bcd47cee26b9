/*
 * Wraps one element, fixed at construction, which getItem returns unchanged; it may be null.
 */
package com.ralvovio;

/**
 * A WrappedItem holding one element.
 */
public final class SimpleWrappedItem implements WrappedItem {
    private final Object item;

    public SimpleWrappedItem(Object item) {
        this.item = item;
    }

    @Override
    public Object getItem() {
        return item;
    }
}
