package com.ralvovio;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

/**
 * Every query is forwarded to getDelegate(). A subclass supplies only getDelegate() and replaceDelegate().
 */
public abstract class DelegatingWrapper extends SimpleType {

    @Override
    public TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }

    @Override
    public List getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public TypeAttributes getAttributes() {
        return getDelegate().getAttributes();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public SimpleType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        // Refines the inner value and rewraps it. A ClassCastException is thrown if the result
        // is not a SimpleType.
        return replaceDelegate((SimpleType) kotlinTypeRefiner.refineType(getDelegate()));
    }

    protected abstract SimpleType getDelegate();

    public abstract DelegatingWrapper replaceDelegate(SimpleType newDelegate);
}
