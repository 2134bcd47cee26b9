/*
 * Factory that holds three dependency providers and builds a new Instance each time get is called.
 * get asks each provider for its value, casts the three values to Context2, Repository2 and
 * Logger2 in that order, and passes them to newInstance. The static create and newInstance let
 * callers build the factory or an Instance directly.
 */
package com.ralvovio;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class ProviderTriple implements Provider {
    private final Provider firstDependency;
    private final Provider secondDependency;
    private final Provider thirdDependency;

    public ProviderTriple(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

    @Override
    public Instance get() {
        // The providers are queried on every call and nothing is cached, so each call returns a
        // separate Instance.
        return ProviderTriple.newInstance((CoroutineContext)this.firstDependency.get(), (Repository2)this.secondDependency.get(), (Logger2)this.thirdDependency.get());
    }

    public static ProviderTriple create(Provider firstDependency, Provider secondDependency, Provider thirdDependency) {
        return new ProviderTriple(firstDependency, secondDependency, thirdDependency);
    }

    public static Instance newInstance(CoroutineContext context, Repository2 repository, Logger2 logger) {
        return new Instance(context, repository, logger);
    }
}
