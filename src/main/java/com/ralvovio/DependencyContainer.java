/*
 * Lookup contract for injected components, keyed either by class or by a Qualified key. Each
 * lookup returns an instance, a Provider, a Deferred, or a Set of all matching instances.
 */
package com.ralvovio;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public interface DependencyContainer {
    Deferred getDeferred(Class cls);

    Deferred getDeferredByQualifier(Qualified qualified);

    Deferred getDeferredProvider(Qualified qualified);

    Object get(Class cls);

    Object getByQualifier(Qualified qualified);

    Provider getProvider(Class cls);

    Provider getProviderByQualifier(Qualified qualified);

    Set setOf(Qualified qualified);

    Set setOfClass(Class cls);
}
