package com.ralvovio;

class OwnerInvoker implements ObservableSupplier {
    private final OwnerSource.Data target;

    public OwnerInvoker(OwnerSource.Data data) {
        this.target = data;
    }

    /**
     * Delegates every call to OwnerSource.Data.compute; the result is not kept.
     */
    @Override
    public Object invoke() {
        return OwnerSource.Data.compute(this.target);
    }
}
