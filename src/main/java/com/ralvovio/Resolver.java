package com.ralvovio;

/**
 * Something that resolves a value on demand (the body of ZeroArgInvoker).
 */
abstract class Resolver {
    abstract Object resolve();

    static Object resolve(Resolver resolver) {
        return resolver.resolve();
    }
}
