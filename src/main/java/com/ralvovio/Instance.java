/*
 * Holds the coroutine context, repository and logger given to its package-private constructor,
 * exposing none of them and adding no behaviour.
 */
package com.ralvovio;

import kotlin.coroutines.CoroutineContext;

/**
 * What ProviderTriple builds from its three dependencies.
 */
public final class Instance {
    private final CoroutineContext context;
    private final Repository2 repository;
    private final Logger2 logger;

    Instance(CoroutineContext context, Repository2 repository, Logger2 logger) {
        this.context = context;
        this.repository = repository;
        this.logger = logger;
    }
}
