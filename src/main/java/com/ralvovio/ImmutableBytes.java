/*
 * Wraps a byte array as a value with equality by content, a lazily cached hash, hex and Base64
 * forms, digests and range comparison. hex and base64 read the bytes through flatten, so an
 * override of flatten changes both. Range checks go through arrayRangeEquals on the other string,
 * which bounds-checks both sides before ByteUtil compares. writeTo copies a slice into a new
 * segment and links it at the tail of a SegmentBuffer's circular list.
 */
package com.ralvovio;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/**
 * An immutable sequence of bytes held in one array (okio's ByteString, as far as
 * SegmentedByteString builds on it). Equality and hashing are by content.
 */
public class ImmutableBytes {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final ImmutableBytes EMPTY = new ImmutableBytes(new byte[0]);

    private final byte[] data;
    /**
     * Zero means the hash has not been computed yet.
     */
    private transient int hashCode;

    public ImmutableBytes(byte[] data) {
        // The array is kept as given, not copied.
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }

    public final int getCachedHashCode() {
        return hashCode;
    }

    public final void setCachedHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public String base64() {
        return Base64.getEncoder().encodeToString(flatten());
    }

    public String hex() {
        byte[] bytes = flatten();
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Emits the high nibble first: byte 0x3c gives '3' then 'c'. The & 0xf drops the sign
            // bits that >> carries in for negative bytes, so 0xf0 gives 'f' then '0'.
            result[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0xf];
            result[2 * i + 1] = HEX_DIGITS[bytes[i] & 0xf];
        }
        return new String(result);
    }

    public ImmutableBytes digest(String algorithm) {
        try {
            // Hashes the whole array in one call, and an unknown algorithm name is rethrown as
            // IllegalArgumentException.
            return new ImmutableBytes(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public int size() {
        return data.length;
    }

    public final int length() {
        return size();
    }

    public byte getByte(int index) {
        return data[index];
    }

    public byte[] toByteArray() {
        // Returns a clone, so callers can change the copy without touching this string.
        return data.clone();
    }

    /** The bytes as one array; this string's own array where it has one. */
    public byte[] flatten() {
        return data;
    }

    /** A copy of the whole string. */
    public ImmutableBytes copy() {
        return new ImmutableBytes(toByteArray());
    }

    public boolean rangeEquals(int offset, ImmutableBytes other, int otherOffset, int byteCount) {
        // Hands the check to the other string, so its bounds test covers both its own array and
        // this one's.
        return other.arrayRangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean arrayRangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Returns false instead of throwing when either range runs out: with 10 bytes of data,
        // offset 8 and byteCount 4 fail because 8 > 10 - 4.
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0
                && otherOffset <= other.length - byteCount
                && ByteUtil.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    /** Appends byteCount bytes from offset to the buffer's tail. */
    public void writeTo(SegmentBuffer buffer, int offset, int byteCount) {
        // The segment gets its own copy of the slice, starting at 0 with limit byteCount, so the
        // buffer never shares this string's array.
        BufferSegment segment = new BufferSegment(Arrays.copyOfRange(data, offset, offset + byteCount), 0, byteCount, false, true);
        // An empty buffer gets a one-segment ring that points to itself. Otherwise head.prev is
        // the tail, and the new segment is pushed after it.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.setSize(buffer.getSize() + byteCount);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Sizes are compared first, so rangeEquals only runs on strings of equal length.
        return obj instanceof ImmutableBytes && ((ImmutableBytes) obj).size() == data.length
                && ((ImmutableBytes) obj).rangeEquals(0, this, 0, data.length);
    }

    @Override
    public int hashCode() {
        int cached = hashCode;
        // An array whose hash really is 0 is hashed again on every call, because 0 is read as not
        // cached.
        if (cached != 0) {
            return cached;
        }
        hashCode = Arrays.hashCode(data);
        return hashCode;
    }

    @Override
    public String toString() {
        if (data.length == 0) {
            return "[size=0]";
        }
        // Up to 64 bytes print in full. A longer string prints its size and the hex of its first
        // 64 bytes, then an ellipsis: 100 bytes print as size=100 followed by 128 hex digits.
        if (data.length <= 64) {
            return "[hex=" + hex() + "]";
        }
        return "[size=" + data.length + " hex=" + new ImmutableBytes(Arrays.copyOf(data, 64)).hex() + "…]";
    }
}
