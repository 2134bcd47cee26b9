/*
 * Factory that holds three dependency providers and builds a new Instance each time get is called.
 * get asks each provider for its value, casts the three values to Context2, Repository2 and
 * Logger2 in that order, and passes them to newInstance. The static create and newInstance let
 * callers build the factory or an Instance directly.
 */
package com.ralvovio;

public final class ProviderTriple implements Provider4 {
    private final Provider2 firstDependency;
    private final Provider2 secondDependency;
    private final Provider2 thirdDependency;

    public ProviderTriple(Provider2 firstDependency, Provider2 secondDependency, Provider2 thirdDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
    }

    @Override
    public Instance get() {
        // The providers are queried on every call and nothing is cached, so each call returns a
        // separate Instance.
        return ProviderTriple.newInstance((Context2)this.firstDependency.get(), (Repository2)this.secondDependency.get(), (Logger2)this.thirdDependency.get());
    }

    public static ProviderTriple create(Provider2 firstDependency, Provider2 secondDependency, Provider2 thirdDependency) {
        return new ProviderTriple(firstDependency, secondDependency, thirdDependency);
    }

    public static Instance newInstance(Context2 context, Repository2 repository, Logger2 logger) {
        return new Instance(context, repository, logger);
    }
}
