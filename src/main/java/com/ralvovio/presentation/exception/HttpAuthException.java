package com.ralvovio.presentation.exception;

/**
 * The panel refused the stored credentials (the automatic sign-in): the app signs out.
 */
public class HttpAuthException extends HttpResponseException {
    public HttpAuthException(int code, String message) {
        super(code, message);
    }
}
