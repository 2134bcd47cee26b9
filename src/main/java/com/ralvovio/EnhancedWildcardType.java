package com.ralvovio;

/**
 * Wraps a delegate with an enhancement type. Bounds come from the delegate when constructed, and
 * most queries go to the delegate.
 */
public final class EnhancedWildcardType extends SimpleType implements Delegating {
    private final SimpleType delegate;
    private final Annotations enhancement;

    public EnhancedWildcardType(SimpleType simpleType, Annotations annotations) {
        super(simpleType.getLowerBound(), simpleType.getUpperBound());
        this.delegate = simpleType;
        this.enhancement = annotations;
    }

    @Override
    public Annotations getEnhancement() {
        return this.enhancement;
    }

    @Override
    public Bound getBound() {
        return getDelegate().getBound();
    }

    @Override
    public TypeWrapper makeNullable(boolean forceNullable) {
        // Nullability is changed on both the delegate and the enhancement, so the two stay in
        // step.
        return TypeFactory.wrapEnhancement(getDelegate().makeNullable(forceNullable), getEnhancement().getType().makeNullable(forceNullable));
    }

    @Override
    public String renderType(Renderer renderer, RenderOptions options) {
        // With the option set, only the enhancement is rendered, not the delegate.
        if (options.shouldRenderEnhancement()) {
            return renderer.renderAnnotations(getEnhancement());
        }
        return getDelegate().renderType(renderer, options);
    }

    @Override
    public SimpleType getDelegate() {
        return this.delegate;
    }

    @Override
    public EnhancedWildcardType substitute(TypeSubstitutor substitutor) {
        // The substitutor is applied to the delegate and the enhancement separately, and the cast
        // assumes the delegate stays a SimpleType.
        return new EnhancedWildcardType((SimpleType) substitutor.substituteType(getDelegate()), substitutor.substituteType(getEnhancement()));
    }

    @Override
    public Annotations substituteAsAnnotations(TypeSubstitutor substituter) {
        return substitute(substituter);
    }

    @Override
    public TypeWrapper refine(KotlinTypeRefiner kotlinTypeRefiner) {
        // Only the delegate is refined; the enhancement is passed on unchanged.
        return TypeFactory.wrapEnhancement(getDelegate().refine(kotlinTypeRefiner), getEnhancement());
    }

    public String toString() {
        return "[@EnhancedForWarnings(" + getEnhancement() + ")] " + getDelegate();
    }
}
