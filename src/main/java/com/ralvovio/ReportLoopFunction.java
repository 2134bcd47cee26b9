package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Passes invoke calls to SupertypeLoops.reportLoop with the stored target. p1 must be a KotlinType.
 */
class ReportLoopFunction implements Function1 {
    private final AbstractTypeConstructor target;

    public ReportLoopFunction(AbstractTypeConstructor target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        return SupertypeLoops.reportLoop(target, (KotlinType) p1);
    }
}
