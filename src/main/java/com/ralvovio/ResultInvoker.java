package com.ralvovio;

class ResultInvoker implements ObservableSupplier {
    private final ResultOwner resultOwner;

    public ResultInvoker(ResultOwner resultOwner) {
        this.resultOwner = resultOwner;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here; every invoke resolves the owner again.
        return ResultOwner.resolve(resultOwner);
    }
}
