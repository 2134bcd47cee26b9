/*
 * Glide encoder that writes a ByteBuffer to a file. encode casts the object to ByteBuffer, so any
 * other type throws ClassCastException, and writeBuffer reports an IOException as false instead of
 * throwing.
 */
package com.ralvovio;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileWriter implements Encoder {
    @Override
    public boolean encode(Object obj, File file, Options options) {
        return writeBuffer((ByteBuffer) obj, file, options);
    }

    public boolean writeBuffer(ByteBuffer byteBuffer, File file, Options options) {
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
