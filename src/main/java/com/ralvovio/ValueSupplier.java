package com.ralvovio;

class ValueSupplier implements com.ralvovio.ObservableSupplier {
    private final com.ralvovio.LazyHolder owner;

    public ValueSupplier(com.ralvovio.LazyHolder lazyHolder) {
        this.owner = lazyHolder;
    }

    @Override // com.ralvovio.ObservableSupplier
    public Object invoke() {
        // Asks the owner for its value on every call; this class stores no result of its own.
        return com.ralvovio.LazyHolder.getValue(this.owner);
    }
}
