package com.ralvovio;

class ValueSupplier2 implements ObservableSupplier {
    private final ContentLoader.Request request;

    public ValueSupplier2(ContentLoader.Request request) {
        this.request = request;
    }

    @Override
    public Object invoke() {
        // Every invoke runs a fresh load of the held request; nothing is cached here.
        return ContentLoader.Request.load(this.request);
    }
}
