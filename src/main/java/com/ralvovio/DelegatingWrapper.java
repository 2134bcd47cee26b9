package com.ralvovio;

import java.util.List;

/**
 * Every query is forwarded to delegate(). A subclass supplies only delegate() and withDelegate().
 */
public abstract class DelegatingWrapper extends Bound {

    @Override
    public Source getFirstSource() {
        return delegate().getFirstSource();
    }

    @Override
    public Format getFormat() {
        return delegate().getFormat();
    }

    @Override
    public List getTrackList() {
        return delegate().getTrackList();
    }

    @Override
    public KotlinTypeRefiner getCodecInfo() {
        return delegate().getCodecInfo();
    }

    @Override
    public boolean isEnabled() {
        return delegate().isEnabled();
    }

    @Override
    public Bound transformDelegate(TypeSubstitutor tt) {
        // Substitutes the inner value and rewraps it. A ClassCastException is thrown if the result
        // is not a Bound.
        return withDelegate((Bound) tt.apply(delegate()));
    }

    protected abstract Bound delegate();

    public abstract DelegatingWrapper withDelegate(Bound newDelegate);

    @Override
    public Annotations transform(TypeSubstitutor tt) {
        return transformDelegate(tt);
    }
}
