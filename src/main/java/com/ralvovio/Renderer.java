package com.ralvovio;

import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;

/**
 * The body of ResultFunction, a renderer options lambda: it keeps the options as they are.
 */
abstract class Renderer {
    static Object render(DescriptorRendererOptions options) {
        return Unit.INSTANCE;
    }
}
