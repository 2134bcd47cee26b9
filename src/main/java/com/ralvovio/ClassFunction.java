/*
 * Stateless Mapper that casts its argument to Class and returns ClassResolver.resolve of it.
 */
package com.ralvovio;

class ClassFunction implements Mapper {
    public static final ClassFunction INSTANCE = new ClassFunction();

    public ClassFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return ClassResolver.resolve((Class) obj);
    }
}
