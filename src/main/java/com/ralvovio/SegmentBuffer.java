package com.ralvovio;

/**
 * A byte buffer as a circular list of segments (okio's Buffer, as far as byte strings write into
 * it): the head segment and the byte count.
 */
public final class SegmentBuffer {
    public BufferSegment head;
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
