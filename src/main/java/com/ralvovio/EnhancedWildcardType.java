package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * Wraps a delegate with an enhancement type. Bounds come from the delegate when constructed, and
 * most queries go to the delegate.
 */
public final class EnhancedWildcardType extends FlexibleType implements TypeWithEnhancement {
    private final FlexibleType delegate;
    private final KotlinType enhancement;

    public EnhancedWildcardType(FlexibleType simpleType, KotlinType annotations) {
        super(simpleType.getLowerBound(), simpleType.getUpperBound());
        this.delegate = simpleType;
        this.enhancement = annotations;
    }

    @Override
    public KotlinType getEnhancement() {
        return this.enhancement;
    }

    @Override
    public SimpleType getDelegate() {
        return getOrigin().getDelegate();
    }

    @Override
    public UnwrappedType makeNullableAsSpecified(boolean forceNullable) {
        // Nullability is changed on both the delegate and the enhancement, so the two stay in
        // step.
        return TypeWithEnhancementKt.wrapEnhancement(getOrigin().makeNullableAsSpecified(forceNullable), getEnhancement().unwrap().makeNullableAsSpecified(forceNullable));
    }

    @Override
    public String render(DescriptorRenderer renderer, DescriptorRendererOptions options) {
        // With the option set, only the enhancement is rendered, not the delegate.
        if (options.getEnhancedTypes()) {
            return renderer.renderType(getEnhancement());
        }
        return getOrigin().render(renderer, options);
    }

    @Override
    public FlexibleType getOrigin() {
        return this.delegate;
    }

    @Override
    public EnhancedWildcardType refine(KotlinTypeRefiner substitutor) {
        // The refiner is applied to the origin and the enhancement separately, and the cast
        // assumes the origin stays a FlexibleType.
        return new EnhancedWildcardType((FlexibleType) substitutor.refineType(getOrigin()), substitutor.refineType(getEnhancement()));
    }

    @Override
    public UnwrappedType replaceAttributes(TypeAttributes kotlinTypeRefiner) {
        // Only the origin gets the new attributes; the enhancement is passed on unchanged.
        return TypeWithEnhancementKt.wrapEnhancement(getOrigin().replaceAttributes(kotlinTypeRefiner), getEnhancement());
    }

    public String toString() {
        return "[@EnhancedForWarnings(" + getEnhancement() + ")] " + getOrigin();
    }
}
