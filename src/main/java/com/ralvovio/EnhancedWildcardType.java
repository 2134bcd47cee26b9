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
 * Wraps an origin with an enhancement type. Bounds come from the origin when constructed, and
 * most queries go to the origin.
 */
public final class EnhancedWildcardType extends FlexibleType implements TypeWithEnhancement {
    private final FlexibleType origin;
    private final KotlinType enhancement;

    public EnhancedWildcardType(FlexibleType origin, KotlinType enhancement) {
        super(origin.getLowerBound(), origin.getUpperBound());
        this.origin = origin;
        this.enhancement = enhancement;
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
        // Nullability is changed on both the origin and the enhancement, so the two stay in
        // step.
        return TypeWithEnhancementKt.wrapEnhancement(getOrigin().makeNullableAsSpecified(forceNullable), getEnhancement().unwrap().makeNullableAsSpecified(forceNullable));
    }

    @Override
    public String render(DescriptorRenderer renderer, DescriptorRendererOptions options) {
        // With the option set, only the enhancement is rendered, not the origin.
        if (options.getEnhancedTypes()) {
            return renderer.renderType(getEnhancement());
        }
        return getOrigin().render(renderer, options);
    }

    @Override
    public FlexibleType getOrigin() {
        return this.origin;
    }

    @Override
    public EnhancedWildcardType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        // The refiner is applied to the origin and the enhancement separately, and the cast
        // assumes the origin stays a FlexibleType.
        return new EnhancedWildcardType((FlexibleType) kotlinTypeRefiner.refineType(getOrigin()), kotlinTypeRefiner.refineType(getEnhancement()));
    }

    @Override
    public UnwrappedType replaceAttributes(TypeAttributes newAttributes) {
        // Only the origin gets the new attributes; the enhancement is passed on unchanged.
        return TypeWithEnhancementKt.wrapEnhancement(getOrigin().replaceAttributes(newAttributes), getEnhancement());
    }

    public String toString() {
        return "[@EnhancedForWarnings(" + getEnhancement() + ")] " + getOrigin();
    }
}
