package com.ralvovio;

class ReflectiveInvoker implements Mapper {
    private final ModuleScope scope;

    public ReflectiveInvoker(ModuleScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to QualifiedName and returns the package that ModuleScope finds for
        // it.
        return ModuleScope.findPackage(this.scope, (QualifiedName) obj);
    }
}
