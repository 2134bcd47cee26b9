package com.ralvovio;

import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * A module's packages, looked up by name (the body of ReflectiveInvoker).
 */
abstract class ModuleScope {
    abstract Object findPackage(FqName fqName);

    static Object findPackage(ModuleScope scope, FqName fqName) {
        return scope.findPackage(fqName);
    }
}
