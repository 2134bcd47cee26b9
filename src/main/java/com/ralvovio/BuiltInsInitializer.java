package com.ralvovio;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

/**
 * The lazy initializer of ReflectionClassTypes' built-ins scope: the member scope of the module's
 * kotlin.reflect package.
 */
final class BuiltInsInitializer implements Function0 {
    private final ModuleDescriptor module;

    BuiltInsInitializer(ModuleDescriptor module) {
        this.module = module;
    }

    @Override
    public Object invoke() {
        return ReflectionClassTypes.resolveBuiltIns(module);
    }
}
