/*
 * Captures a listener, a flag and an int at construction. When the listener set invokes it with
 * one element, it checks that element and passes the captured values, plus null, to a static
 * dispatch method.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsBoolIntDispatcher implements ListenerSet.Invoker {
   public final AnalyticsListener.OooO00o listener;
   public final boolean enabled;
   public final int eventId;
   
   public AnalyticsBoolIntDispatcher(final AnalyticsListener.OooO00o listener, final boolean enabled, final int eventId) {
      this.listener = listener;
      this.enabled = enabled;
      this.eventId = eventId;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.OooO00o listener = this.listener;
      final boolean enabled = this.enabled;
      final int eventId = this.eventId;
      // The element is only checked here, and the dispatch call never receives it.
      Preconditions2.check(o);
      com.google.android.exoplayer2.analytics.OooO00o.oo0o0Oo(listener, enabled, eventId, null);
   }
}
