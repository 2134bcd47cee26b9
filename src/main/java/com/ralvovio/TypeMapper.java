package com.ralvovio;

class TypeMapper implements Mapper {

    /**
     * The mapper has no state, so one shared INSTANCE serves every caller.
     */
    public static final TypeMapper INSTANCE = new TypeMapper();

    public TypeMapper() {
    }

    @Override // com.ralvovio.Mapper
    public Object invoke(Object obj) {
        return TypeSupport.mapType((TypeDescriptor) obj);
    }
}
