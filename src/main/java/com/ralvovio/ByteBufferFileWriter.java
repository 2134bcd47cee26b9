package com.ralvovio;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileWriter implements DataEncoder {
    @Override
    public boolean write(Object obj, File file, EncodeOptions options) {
        // Any argument that is not a ByteBuffer fails this cast.
        return writeBuffer((ByteBuffer) obj, file, options);
    }

    public boolean writeBuffer(ByteBuffer byteBuffer, File file, EncodeOptions objOptions) {
        boolean b = false;
        // An IOException is reported as false; other exceptions propagate to the caller.
        try {
            BufferFiles.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            return b;
        }
    }
}
