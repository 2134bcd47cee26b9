package com.ralvovio;

/**
 * An owner that resolves its result on demand (the body of ResultInvoker).
 */
abstract class ResultOwner {
    abstract Object resolve();

    static Object resolve(ResultOwner owner) {
        return owner.resolve();
    }
}
