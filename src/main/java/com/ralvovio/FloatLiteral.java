package com.ralvovio;

public final class FloatLiteral extends LiteralValue {
    public FloatLiteral(float f) {
        super(Float.valueOf(f));
    }

    @Override
    public Bound getType(Repository repository) {
        return repository.getTypes().getFloatType();
    }

    /**
     * Renders as source text, so 1.5f prints as "1.5.toFloat()".
     */
    @Override
    public String toString() {
        return ((Number) getValue()).floatValue() + ".toFloat()";
    }
}
