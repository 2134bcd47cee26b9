package com.ralvovio;

import com.google.firebase.components.Qualified;

import java.util.Set;

/**
 * Looks up components by class or Qualified key, as direct values, providers, deferred values or
 * sets.
 */
public interface DependencyContainer {
    DeferredValue getDeferred(Class cls);

    DeferredValue getDeferredByQualifier(Qualified qualified);

    DeferredValue getDeferredProvider(Qualified qualified);

    Object get(Class cls);

    Object getByQualifier(Qualified qualified);

    ValueProvider getProvider(Class cls);

    ValueProvider getProviderByQualifier(Qualified qualified);

    Set setOf(Qualified qualified);

    Set setOfClass(Class cls);
}
