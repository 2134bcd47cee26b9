/*
 * Captures a listener and a session id for a listener set to dispatch later. invoke null-checks
 * the object it is given, then forwards only the captured pair, with a null third argument.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class SessionEventAction implements ListenerSet.Invoker {
    public final AnalyticsListener.OooO00o listener;
    public final String sessionId;

    public SessionEventAction(AnalyticsListener.OooO00o listener, String sessionId) {
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.OooO00o listener = this.listener;
        String sessionId = this.sessionId;
        Preconditions2.checkNotNull(obj);
        com.google.android.exoplayer2.analytics.OooO00o.o00000Oo(listener, sessionId, null);
    }
}
