package com.ralvovio.presentation.exception;

/**
 * A request that needs the session was answered as signed out (session missing or expired).
 */
public class HttpAuthExpireException extends HttpResponseException {
    public HttpAuthExpireException(int code, String message) {
        super(code, message);
    }
}
