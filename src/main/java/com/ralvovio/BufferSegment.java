package com.ralvovio;

/**
 * One segment of a SegmentBuffer: the bytes data[pos..limit) of an array that may be shared with
 * other segments or byte strings, linked to its neighbours in a circular list.
 */
public final class BufferSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    /** True when other segments or byte strings use the same array. */
    public boolean shared;
    /** True when this segment owns the array and may append to it. */
    public boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Links segment in after this one and returns it. */
    public BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
