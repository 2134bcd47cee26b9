package com.ralvovio;

/** Reads single values in order (AbstractValueReader pops them from its stack). */
public interface ValueReader {
    boolean isNotNull();

    Void readNull();

    boolean readBoolean();

    byte readByteRaw();

    short readShortRaw();

    char readChar();

    int readIntRaw();

    long readLong();

    float readFloatRaw();

    double readDoubleRaw();

    String readString();

    int readSize(TypeDescriptor2 descriptor);

    ValueReader readValue(TypeDescriptor2 descriptor);

    Object readDefault(ValueStrategy strategy);
}
