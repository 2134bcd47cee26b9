package com.ralvovio;

/**
 * A source that computes a property value on demand (the body of ProviderInvoker).
 */
abstract class PropertySource {
    abstract Object compute();

    abstract static class Data {
        static Object compute(PropertySource source) {
            return source.compute();
        }
    }
}
