/*
 * Iterator that forwards hasNext and remove to a wrapped iterator and wraps each element returned
 * by next in a new SimpleWrappedItem.
 */
package com.ralvovio;

import java.util.Iterator;

public class WrappingIterator implements Iterator {
    private Iterator delegate;

    public WrappingIterator(Iterator it) {
        this.delegate = it;
    }

    @Override
    public WrappedItem next() {
        return new SimpleWrappedItem(delegate.next());
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
