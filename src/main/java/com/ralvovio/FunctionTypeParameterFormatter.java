package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/** Renders one parameter of a function type's parameter list by its type (DescriptorRenderer.renderArgument). */
final class FunctionTypeParameterFormatter implements Function1 {
    static final FunctionTypeParameterFormatter INSTANCE = new FunctionTypeParameterFormatter();

    private FunctionTypeParameterFormatter() {}

    @Override
    public Object invoke(Object parameter) {
        return DescriptorRenderer.renderArgument((ValueParameterDescriptor) parameter);
    }
}
