package com.ralvovio;

/** Base of the growable primitive-array builders (ByteArrayBuffer). */
public abstract class ArrayBuilder {
    public abstract void ensureCapacity(int minCapacity);

    public abstract int size();

    public abstract byte[] toByteArray();

    /** Makes room for {@code extra} more elements; bit 1 of {@code mask} means the default, one. */
    public static void ensureExtraCapacityDefault(ArrayBuilder builder, int extra, int mask, Object marker) {
        if ((mask & 1) != 0) {
            extra = 1;
        }
        builder.ensureCapacity(builder.size() + extra);
    }
}
