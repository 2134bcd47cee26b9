package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;

/**
 * The type resolver of a ServiceHolder: the holder it belongs to and the type parameters it
 * resolves against.
 */
public final class ServiceConnector {
    private final ServiceHolder holder;
    private final TypeParameterResolver typeParameterResolver;

    public ServiceConnector(ServiceHolder holder, TypeParameterResolver typeParameterResolver) {
        this.holder = holder;
        this.typeParameterResolver = typeParameterResolver;
    }
}
