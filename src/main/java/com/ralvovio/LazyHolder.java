/*
 * Wraps a member so that reading its value always goes through a bound caller, which is held in a
 * lazily filled slot. Both constructors create two lazy slots in PUBLICATION mode, each tied to
 * this holder: callerLazy is filled by CallerInitializer and memberLazy by ValueSupplier. get,
 * invoke and getCaller all go through getBoundCaller, so callerLazy is the single point of access
 * for calls. The package-level static helpers build a BoundCallerImpl for a given holder and fetch
 * that holder's delegate member through computeDelegateMember.
 */
package com.ralvovio;

import java.lang.reflect.Member;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KProperty1;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;

public class LazyHolder extends KPropertyImpl implements KProperty1 {

    private final Lazy callerLazy;
    private final Lazy memberLazy;

    public LazyHolder(KDeclarationContainerImpl owner, String name, String desc, Object instance) {
        super(owner, name, desc, instance);
        this.callerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CallerInitializer(this));
        this.memberLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ValueSupplier(this));
    }

    public LazyHolder(KDeclarationContainerImpl owner, PropertyDescriptor descriptor) {
        super(owner, descriptor);
        this.callerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CallerInitializer(this));
        this.memberLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ValueSupplier(this));
    }

    @Override
    public Object get(Object instance) {
        return getGetter().call(instance);
    }

    @Override
    public Object invoke(Object instance) {
        return this.get(instance);
    }

    @Override
    public Object getDelegate(Object instance) {
        return getDelegateImpl((Member) this.memberLazy.getValue(), instance, null);
    }




    @Override
    public BoundCallerImpl getGetter() {
        // The slot's value is cast to BoundCallerImpl, so whatever CallerInitializer produces must
        // be of that class.
        return (BoundCallerImpl) this.callerLazy.getValue();
    }

    /**
     * A caller bound to exactly one LazyHolder: getProperty and getOwner both return that holder,
     * and invoke passes its single argument to the holder's get.
     */
    public static final class BoundCallerImpl extends KPropertyImpl.Getter implements KProperty1.Getter {
        private final LazyHolder owner;

        @Override
        public KPropertyImpl getProperty() {
            return this.getOwner();
        }

        public LazyHolder getOwner() {
            return this.owner;
        }

        public BoundCallerImpl(LazyHolder owner) {
            this.owner = owner;
        }

        @Override
        public Object invoke(Object object) {
            return this.getOwner().get(object);
        }
    }

    static final BoundCallerImpl newBoundCaller(LazyHolder holder) {
        return new BoundCallerImpl(holder);
    }

    static final Member memberOf(LazyHolder holder) {
        return holder.computeDelegateSource();
    }
}
