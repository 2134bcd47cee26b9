/*
 * Mapper bound to one Selector; it casts each argument to ClassName and resolves it by passing it,
 * with that selector, to Selector.resolve.
 */
package com.ralvovio;

class DelegatingFunction implements Mapper {
    private final Selector owner;

    public DelegatingFunction(Selector owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        return Selector.resolve(this.owner, (ClassName)value);
    }
}
