package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor;

/**
 * Passes invoke calls to SupertypeLoops.disconnectLoops with the stored target. p1 must be a Supertypes.
 */
class DisconnectLoopsFunction implements Function1 {
    private final AbstractTypeConstructor target;

    public DisconnectLoopsFunction(AbstractTypeConstructor target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        return SupertypeLoops.disconnectLoops(target, (Supertypes) p1);
    }
}
