/*
 * Declares how a value type is copied, created empty, decoded, encoded to text, looked up and
 * parsed.
 */
package com.ralvovio;

public interface ValueCodec {
    Object copy(Object obj);

    Object createEmpty();

    Object decode(EncodedInput input);

    String encodeToString(Object obj);

    Object lookup(String str);

    Object parse(String str);
}
