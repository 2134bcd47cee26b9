/*
 * Function adapter bound to one ModuleScope: invoke casts its argument to FqName and returns what
 * ModuleScope.findPackage gives for that name.
 */
package com.ralvovio;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;

class ReflectiveInvoker implements Function1 {
    private final ModuleScope scope;

    public ReflectiveInvoker(ModuleScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object obj) {
        return ModuleScope.findPackage(this.scope, (FqName) obj);
    }
}
