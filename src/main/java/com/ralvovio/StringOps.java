package com.ralvovio;

/**
 * The body of StringTransform. The library's transformation is not known, so the string passes
 * through unchanged (null included).
 */
abstract class StringOps {
    static Object apply(String string) {
        return string;
    }
}
