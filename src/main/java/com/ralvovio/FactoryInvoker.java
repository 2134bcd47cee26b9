package com.ralvovio;

class FactoryInvoker implements ObservableSupplier {
    private final FactorySource target;

    public FactoryInvoker(FactorySource source) {
        this.target = source;
    }

    @Override
    public Object invoke() {
        // Recomputes through FactorySource.compute on each call; no result is kept.
        return FactorySource.compute(this.target);
    }
}
