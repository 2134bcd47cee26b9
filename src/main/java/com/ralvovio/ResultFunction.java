/*
 * Stateless Mapper that casts its argument to RenderOptions and returns Renderer.render of it.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;

class ResultFunction implements Function1 {
    public static final ResultFunction INSTANCE = new ResultFunction();

    public ResultFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return Renderer.render((DescriptorRendererOptions) obj);
    }
}
