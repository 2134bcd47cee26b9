/*
 * Marks a stream of kind StreamStart, passing its start and end sources on to AbstractStream.
 */
package com.ralvovio;

public final class StreamStartSource extends AbstractStream {
    @Override
    public AbstractStream.Kind getKind() {
        return AbstractStream.Kind.StreamStart;
    }


    public StreamStartSource(DataSource start, DataSource end) {
        super(start, end);
    }
}
