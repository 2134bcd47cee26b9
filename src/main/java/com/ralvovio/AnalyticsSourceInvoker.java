/*
 * Deferred listener event that stores an analytics listener with source and target info, and on
 * invoke forwards all three to OooO00o.o00000OO with a null fourth argument.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsSourceInvoker implements ListenerRegistry.Event {
    public final AnalyticsListener.OooO00o listener;
    public final SourceInfo source;
    public final TargetInfo target;

    @Override
    public final void invoke(Object receiver) {
        AnalyticsListener.OooO00o listenerValue = listener;
        SourceInfo sourceValue = source;
        TargetInfo targetValue = target;
        // TypeChecks.check runs on the receiver first; only the stored fields, never the receiver,
        // reach the forwarded call.
        TypeChecks.check(receiver);
        com.google.android.exoplayer2.analytics.OooO00o.o00000OO(listenerValue, sourceValue, targetValue, null);
    }

    public AnalyticsSourceInvoker(AnalyticsListener.OooO00o listener, SourceInfo source, TargetInfo target) {
        this.listener = listener;
        this.source = source;
        this.target = target;
    }
}
