package com.ralvovio;

/**
 * Loads content per request (the body of ValueSupplier2).
 */
abstract class ContentLoader {
    abstract static class Request {
        abstract Object load();

        static Object load(Request request) {
            return request.load();
        }
    }
}
