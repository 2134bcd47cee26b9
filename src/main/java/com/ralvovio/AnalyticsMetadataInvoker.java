/*
 * Deferred listener event that stores an analytics listener and an event time, then on invoke
 * forwards both to OooO00o.o0000Ooo with a null third argument.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsMetadataInvoker implements ListenerRegistry.Event {
    public final AnalyticsListener.OooO00o listener;
    public final com.google.android.exoplayer2.o00O00o0 eventTime;

    @Override
    public final void invoke(Object target) {
        AnalyticsListener.OooO00o listenerValue = listener;
        com.google.android.exoplayer2.o00O00o0 eventTimeValue = eventTime;
        // TypeChecks.check runs on the receiver first; the receiver itself is never passed to the
        // forwarded call.
        TypeChecks.check(target);
        com.google.android.exoplayer2.analytics.OooO00o.o0000Ooo(listenerValue, eventTimeValue, null);
    }

    public AnalyticsMetadataInvoker(AnalyticsListener.OooO00o listener, com.google.android.exoplayer2.o00O00o0 eventTime) {
        this.listener = listener;
        this.eventTime = eventTime;
    }
}
