package com.ralvovio.presentation.exception;

/**
 * A panel answer whose "ret" is not 1: code is the ret, the message is the panel's msg.
 */
public class HttpResponseException extends RuntimeException {
    private final int code;

    public HttpResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
