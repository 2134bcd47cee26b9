package com.ralvovio;

import java.util.List;

import kotlin.reflect.KClass;

/**
 * A module of contextual serializers, looked up by class and type arguments.
 */
public interface DescriptorModule {
    DescriptorSource getContextual(KClass kClass, List typeArgumentsSerializers);
}
