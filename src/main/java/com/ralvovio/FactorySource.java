package com.ralvovio;

/** A source whose value FactoryInvoker computes on each call. */
interface FactorySource {
    Object create();

    static Object compute(FactorySource source) {
        return source.create();
    }
}
