/*
 * Represents an immutable byte string as several byte-array segments instead of one array, so
 * bytes can be shared without being copied together. The directory holds two halves of
 * segments.length entries each. The first half gives each segment's cumulative, exclusive end
 * position in the logical string; the second gives the start offset inside that segment's array.
 * Indexed reads, comparisons, hashing, digesting and writeTo walk the segments through the
 * directory, while base64, hex, toString and copy first flatten into a plain
 * ImmutableBytes. For example, segments A and B with directory {3, 7, 0, 2} mean bytes 0 to 2 come
 * from A[0..3) and bytes 3 to 6 from B[2..6).
 */
package com.ralvovio;

import java.security.MessageDigest;

import kotlin.collections.ArraysKt;

public final class SegmentedByteString extends ImmutableBytes {
    private final transient byte[][] segments;
    private final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The superclass receives empty data; every method that reads bytes is overridden to go
        // through the segments instead.
        super(ImmutableBytes.EMPTY.getData());
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * Copies every byte into one new array on each call.
     */
    private final ImmutableBytes asByteString() {
        return new ImmutableBytes(flatten());
    }

    @Override
    public String base64() {
        return asByteString().base64();
    }

    @Override
    public ImmutableBytes digest(String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int length = this.segments.length;
            int i = 0;
            int i2 = 0;
            int i3 = 0;
            while (i < length) {
                // i4 is where the segment's bytes start in its array and i5 is its cumulative end,
                // so i5 - i3 bytes are fed. In the example, B contributes 7 - 3 = 4 bytes from
                // offset 2.
                int i4 = getDirectory()[length + i];
                int i5 = getDirectory()[i];
                messageDigest.update(this.segments[i2], i4, i5 - i3);
                i++;
                i2++;
                i3 = i5;
            }
            return new ImmutableBytes(messageDigest.digest());
        } catch (Throwable thrown) {
            // Any failure, such as NoSuchAlgorithmException for an unknown algorithm name, is
            // rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int size() {
        // The last cumulative end is the total length, which is 7 in the example.
        return getDirectory()[getSegments().length - 1];
    }

    @Override
    public String hex() {
        return asByteString().hex();
    }

    @Override
    public byte[] toByteArray() {
        return flatten();
    }

    @Override
    public byte getByte(int i) {
        ByteUtil.checkOffsetAndCount(getDirectory()[getSegments().length - 1], i, 1L);
        int segment = SegmentIndex.segmentOf(this, i);
        // Subtracts the previous segment's end and adds the segment's start offset. In the
        // example, index 5 lies in segment 1, so it reads B[5 - 3 + 2] = B[4].
        return getSegments()[segment][(i - (segment == 0 ? 0 : getDirectory()[segment - 1])) + getDirectory()[getSegments().length + segment]];
    }

    @Override
    public boolean rangeEquals(int i, ImmutableBytes other, int i2, int i3) {
        // An out-of-range start or count returns false. Otherwise the range is compared one
        // segment-sized chunk at a time, with min being how many of the remaining bytes lie in the
        // current segment.
        if (i >= 0 && i <= length() - i3) {
            int i4 = i3 + i;
            int segment = SegmentIndex.segmentOf(this, i);
            while (i < i4) {
                int i5 = segment == 0 ? 0 : getDirectory()[segment - 1];
                int i6 = getDirectory()[segment] - i5;
                int i7 = getDirectory()[getSegments().length + segment];
                int min = Math.min(i4, i6 + i5) - i;
                if (!other.arrayRangeEquals(i2, getSegments()[segment], i7 + (i - i5), min)) {
                    return false;
                }
                i2 += min;
                i += min;
                segment++;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean arrayRangeEquals(int i, byte[] other, int i2, int i3) {
        // Also checks the range against the other array, so an array that is too short yields
        // false rather than an exception.
        if (i >= 0 && i <= length() - i3 && i2 >= 0 && i2 <= other.length - i3) {
            int i4 = i3 + i;
            int segment = SegmentIndex.segmentOf(this, i);
            while (i < i4) {
                int i5 = segment == 0 ? 0 : getDirectory()[segment - 1];
                int i6 = getDirectory()[segment] - i5;
                int i7 = getDirectory()[getSegments().length + segment];
                int min = Math.min(i4, i6 + i5) - i;
                if (!ByteUtil.arrayRangeEquals(getSegments()[segment], i7 + (i - i5), other, i2, min)) {
                    return false;
                }
                i2 += min;
                i += min;
                segment++;
            }
            return true;
        }
        return false;
    }

    @Override
    public ImmutableBytes copy() {
        return asByteString().copy();
    }

    @Override
    public byte[] flatten() {
        byte[] bArr = new byte[length()];
        int length = getSegments().length;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (i < length) {
            int i4 = getDirectory()[length + i];
            int i5 = getDirectory()[i];
            byte[] bArr2 = getSegments()[i2];
            int i6 = i5 - i3;
            int i7 = i2;
            // Copies this segment's bytes to position i3 of the result, which then advances by the
            // segment's length.
            ArraysKt.copyInto(bArr2, bArr, i3, i4, i4 + i6);
            i3 += i6;
            i2 = i7 + 1;
            i++;
        }
        return bArr;
    }

    @Override
    public void writeTo(SegmentBuffer buffer, int i, int i2) {
        int i3 = i + i2;
        int segment = SegmentIndex.segmentOf(this, i);
        while (i < i3) {
            int i4 = segment == 0 ? 0 : getDirectory()[segment - 1];
            int i5 = getDirectory()[segment] - i4;
            int i6 = getDirectory()[getSegments().length + segment];
            int min = Math.min(i3, i5 + i4) - i;
            int i7 = i6 + (i - i4);
            byte[] bArr = getSegments()[segment];
            // The new buffer segment points into this string's existing array for the range, so
            // the bytes are shared rather than copied.
            BufferSegment newSegment = new BufferSegment(bArr, i7, i7 + min, true, false);
            BufferSegment head = buffer.head;
            // An empty buffer gets the segment as a single-element circular list. Otherwise it is
            // pushed after head.prev, which places it at the tail.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                head.prev.push(newSegment);
            }
            i += min;
            segment++;
        }
        // The size grows by exactly i2, the requested byte count.
        buffer.setSize(buffer.getSize() + i2);
    }

    public final int[] getDirectory() {
        return this.directory;
    }

    public final byte[][] getSegments() {
        return this.segments;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            // Equality is by content, so this equals any ImmutableBytes with the same length and
            // bytes, however they are stored.
            if (obj instanceof ImmutableBytes) {
                ImmutableBytes other = (ImmutableBytes) obj;
                if (other.length() == length() && rangeEquals(0, other, 0, length())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int cached = getCachedHashCode();
        // A cached value of 0 marks the hash as not yet computed, so content whose hash is 0 is
        // recomputed on each call.
        if (cached != 0) {
            return cached;
        }
        byte[][] bArr = this.segments;
        int length = bArr.length;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 1;
        while (i < length) {
            int i5 = getDirectory()[length + i];
            int i6 = getDirectory()[i];
            byte[] bArr2 = this.segments[i2];
            int i7 = (i6 - i3) + i5;
            while (i5 < i7) {
                // Folds every byte in logical order as 31 * h + b, starting from 1, so the result
                // does not depend on where segment boundaries fall.
                i4 = (i4 * 31) + bArr2[i5];
                i5++;
            }
            i++;
            i2++;
            i3 = i6;
        }
        setCachedHashCode(i4);
        return i4;
    }

    @Override
    public String toString() {
        return asByteString().toString();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
