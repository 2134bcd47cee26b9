package com.ralvovio;

/**
 * An owner whose data computes a value on demand (the body of OwnerInvoker).
 */
abstract class OwnerSource {
    abstract static class Data {
        abstract Object compute();

        static Object compute(Data data) {
            return data.compute();
        }
    }
}
