package com.ralvovio;

class ClassMapper implements Mapper {

    public static final ClassMapper INSTANCE = new ClassMapper();

    public ClassMapper() {
    }

    @Override // com.ralvovio.Mapper
    public Object invoke(Object obj) {
        // Casts the argument to Class, so any other type throws ClassCastException.
        return ClassSupport.mapClass((Class) obj);
    }
}
