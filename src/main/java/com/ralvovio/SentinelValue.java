package com.ralvovio;

/**
 * A marker object carrying one payload (Sentinels.SENTINEL carries none).
 */
final class SentinelValue {
    final Object value;

    SentinelValue(Object value) {
        this.value = value;
    }
}
