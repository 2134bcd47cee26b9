/*
 * Sink that passes close, flush, write and timeout straight to the wrapped sink, and subclasses
 * may override any of them. toString shows the runtime class's simple name followed by the
 * delegate in parentheses.
 */
package com.ralvovio;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {

    private final Sink delegate;


    public ForwardingSink(Sink delegate) {
        this.delegate = delegate;
    }


    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
