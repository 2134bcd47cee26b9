package com.ralvovio;

class InvocationAdapter implements Mapper {
    public static final InvocationAdapter INSTANCE = new InvocationAdapter();

    /**
     * A non-null argument that is not a SourceElement throws ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return Conversions.convert((SourceElement) obj);
    }

    public InvocationAdapter() {
    }
}
