/*
 * Growable byte buffer that adopts the caller's array as its initial contents, appends single
 * bytes with writeByte, and returns a copy trimmed to the written count from toByteArray.
 */
package com.ralvovio;

import kotlin.ranges.RangesKt;

import java.util.Arrays;

public final class ByteArrayBuffer extends ArrayBuilder {
    private byte[] buffer;
    private int count;

    public ByteArrayBuffer(byte[] bArr) {
        this.buffer = bArr;
        this.count = bArr.length;
        ensureCapacity(10);
    }

    @Override // com.ralvovio.ArrayBuilder
    public void ensureCapacity(int minCapacity) {
        byte[] bArr = this.buffer;
        if (bArr.length < minCapacity) {
            // Growth at least doubles the array, so a length of 10 with minCapacity 11 gives 20
            // slots, and an empty array asked for 10 gives exactly 10.
            this.buffer = Arrays.copyOf(bArr, RangesKt.coerceAtLeast(minCapacity, bArr.length * 2));
        }
    }

    @Override // com.ralvovio.ArrayBuilder
    public int size() {
        return this.count;
    }

    @Override // com.ralvovio.ArrayBuilder
    public byte[] toByteArray() {
        return Arrays.copyOf(this.buffer, size());
    }

    public final void writeByte(byte b) {
        // Make room for one more byte
        ArrayBuilder.ensureExtraCapacityDefault(this, 0, 1, null);
        byte[] bArr = this.buffer;
        int size = size();
        this.count = size + 1;
        bArr[size] = b;
    }
}
