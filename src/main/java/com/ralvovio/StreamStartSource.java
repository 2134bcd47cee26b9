package com.ralvovio;

public final class StreamStartSource extends AbstractStream {
    /**
     * Always reports StreamStart, whatever start and end sources are given.
     */
    @Override
    public AbstractStream.StreamType getStreamType() {
        return AbstractStream.StreamType.StreamStart;
    }


    public StreamStartSource(DataSource start, DataSource end) {
        super(start, end);
    }
}
