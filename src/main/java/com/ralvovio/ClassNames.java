package com.ralvovio;

/** Gives the binary name of a class. */
final class ClassNames {
    private ClassNames() {}

    static Object forClass(Class c) {
        return c.getName();
    }
}
