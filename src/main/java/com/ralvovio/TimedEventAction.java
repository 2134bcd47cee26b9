/*
 * Holds a listener, a session id and two millisecond values so that a listener set can deliver one
 * event later, after the event happened. Each invoke replays the same four captured values.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class TimedEventAction implements ListenerSet.Invoker {
    public final AnalyticsListener.OooO00o listener;
    public final String sessionId;
    public final long eventTimeMs;
    public final long mediaTimeMs;

    public TimedEventAction(AnalyticsListener.OooO00o listener, String sessionId, long eventTimeMs, long mediaTimeMs) {
        this.listener = listener;
        this.sessionId = sessionId;
        this.eventTimeMs = eventTimeMs;
        this.mediaTimeMs = mediaTimeMs;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.OooO00o listener = this.listener;
        String sessionId = this.sessionId;
        long eventTimeMs = this.eventTimeMs;
        long mediaTimeMs = this.mediaTimeMs;
        // The object handed in by the listener set is only null-checked. The call below takes the
        // captured fields, with null as its last argument.
        Preconditions2.checkNotNull(obj);
        com.google.android.exoplayer2.analytics.OooO00o.o0000O00(listener, sessionId, eventTimeMs, mediaTimeMs, null);
    }
}
