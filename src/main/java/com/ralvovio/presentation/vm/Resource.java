package com.ralvovio.presentation.vm;

/**
 * What a view model hands its observers: the data of a request (Success) or why it failed
 * (Failure).
 */
public abstract class Resource<T> {

    private Resource() {
    }

    public static final class Success<T> extends Resource<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static final class Failure<T> extends Resource<T> {
        private final Throwable throwable;

        public Failure(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
