/*
 * Static helpers for byte ranges: one rejects an offset and count that do not fit in a given size,
 * the other compares two slices byte by byte.
 */
package com.ralvovio;

/**
 * Range checks and comparisons for byte arrays.
 */
public abstract class ByteUtil {
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR is negative if either value is negative. Subtracting, rather than adding offset
        // and byteCount, cannot overflow. Example: size 10, offset 8, count 3 gives 2 < 3, so it
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * No bounds are checked, so the caller must ensure both ranges fit; a byteCount of zero
     * returns true.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }
}
