/*
 * Compile-time float constant, boxed as a Float, whose type resolves to the module's built-in
 * Float type. Its text form is the number followed by ".toFloat()", so 1.5f prints as
 * 1.5.toFloat().
 */
package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class FloatLiteral extends ConstantValue {
    public FloatLiteral(float f) {
        super(Float.valueOf(f));
    }

    @Override
    public SimpleType getType(ModuleDescriptor module) {
        return module.getBuiltIns().getFloatType();
    }

    @Override
    public String toString() {
        return ((Number) getValue()).floatValue() + ".toFloat()";
    }
}
