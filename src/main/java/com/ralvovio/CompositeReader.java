package com.ralvovio;

/** Reads the elements of a structure by descriptor and index. */
public interface CompositeReader {
    boolean readBooleanAt(TypeDescriptor2 descriptor, int index);

    byte readByte(TypeDescriptor2 descriptor, int index);

    short readShort(TypeDescriptor2 descriptor, int index);

    char readCharAt(TypeDescriptor2 descriptor, int index);

    int readInt(TypeDescriptor2 descriptor, int index);

    long readLongAt(TypeDescriptor2 descriptor, int index);

    float readFloat(TypeDescriptor2 descriptor, int index);

    double readDouble(TypeDescriptor2 descriptor, int index);

    String readStringAt(TypeDescriptor2 descriptor, int index);

    ValueReader readChild(TypeDescriptor2 descriptor, int index);

    Object readNested(TypeDescriptor2 descriptor, int index, ValueStrategy strategy, Object old);

    Object readTagged(TypeDescriptor2 descriptor, int index, ValueStrategy strategy, Object old);

    /** The element count when the format knows it in advance, else -1. */
    int readCollectionSize(TypeDescriptor2 descriptor);

    /** Whether elements come in order, so the reader need not ask for each index. */
    boolean readsSequentially();

    /** The answers of a reader that knows neither. */
    abstract class Defaults {
        public static int readCollectionSize(CompositeReader reader, TypeDescriptor2 descriptor) {
            return -1;
        }

        public static boolean readsSequentially(CompositeReader reader) {
            return false;
        }
    }
}
