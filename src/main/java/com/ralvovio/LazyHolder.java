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

public class LazyHolder extends CallableBase implements BoundCallable {

    private final Lazy callerLazy;
    private final Lazy memberLazy;

    public LazyHolder(MemberOwner owner, String name, String desc, Object instance) {
        super(owner, name, desc, instance);
        this.callerLazy = LazyKt.lazy(LazyMode.PUBLICATION, new CallerInitializer(this));
        this.memberLazy = LazyKt.lazy(LazyMode.PUBLICATION, new ValueSupplier(this));
    }

    public LazyHolder(MemberOwner owner, MemberDescriptor descriptor) {
        super(owner, descriptor);
        this.callerLazy = LazyKt.lazy(LazyMode.PUBLICATION, new CallerInitializer(this));
        this.memberLazy = LazyKt.lazy(LazyMode.PUBLICATION, new ValueSupplier(this));
    }

    @Override
    public CallerBase getCaller() {
        return getBoundCaller();
    }

    @Override
    public Object get(Object instance) {
        return getBoundCaller().call(instance);
    }

    @Override
    public Object invoke(Object instance) {
        return this.get(instance);
    }




    @Override
    public BoundCallerImpl getBoundCaller() {
        // The slot's value is cast to BoundCallerImpl, so whatever CallerInitializer produces must
        // be of that class.
        return (BoundCallerImpl) this.callerLazy.getValue();
    }

    /**
     * A caller bound to exactly one LazyHolder: getProperty and getOwner both return that holder,
     * and invoke passes its single argument to the holder's get.
     */
    public static final class BoundCallerImpl extends CallerBase implements BoundCaller {
        private final LazyHolder owner;

        @Override
        public CallableBase getProperty() {
            return this.getOwner();
        }

        @Override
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
        return holder.computeDelegateMember();
    }
}
