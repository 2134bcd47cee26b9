package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

/** Renders one parameter of a function's parameter list by its type (DescriptorRenderer.renderProjection). */
final class FunctionParameterFormatter implements Function1 {
    static final FunctionParameterFormatter INSTANCE = new FunctionParameterFormatter();

    private FunctionParameterFormatter() {}

    @Override
    public Object invoke(Object parameter) {
        return DescriptorRenderer.renderProjection((ValueParameterDescriptor) parameter);
    }
}
