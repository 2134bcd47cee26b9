/*
 * Converts the BufferSource held by the incoming provider into bytes with BufferUtils.toBytes and
 * wraps them in a ByteValueProvider.
 */
package com.ralvovio;

import java.nio.ByteBuffer;

public class ByteBufferTransformer implements ResourceTransformer {
    @Override
    public ValueProvider transform(ValueProvider dataProvider, TransformOptions request) {
        // Casts the result of get() to BufferSource; any other type throws ClassCastException.
        ByteBuffer contentBuffer = ((BufferSource) dataProvider.get()).getBuffer();
        return new ByteValueProvider(BufferUtils.toBytes(contentBuffer));
    }
}
