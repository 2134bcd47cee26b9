/*
 * Converts the GifDrawable held by the incoming resource into bytes with ByteBufferUtil.toBytes and
 * wraps them in a BytesResource.
 */
package com.ralvovio;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class ByteBufferTransformer implements ResourceTranscoder {
    @Override
    public Resource transcode(Resource resource, Options options) {
        // Casts the result of get() to GifDrawable; any other type throws ClassCastException.
        ByteBuffer contentBuffer = ((GifDrawable) resource.get()).getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(contentBuffer));
    }
}
