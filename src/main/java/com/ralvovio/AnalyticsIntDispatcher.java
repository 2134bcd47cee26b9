/*
 * Holds a listener and an int for a listener set. On each invoke it checks the element and passes
 * the captured pair, plus null, to a static dispatch method.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class AnalyticsIntDispatcher implements ListenerSet.Invoker {
   public final AnalyticsListener.OooO00o listener;
   public final int eventId;
   
   public AnalyticsIntDispatcher(final AnalyticsListener.OooO00o listener, final int eventId) {
      this.listener = listener;
      this.eventId = eventId;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.OooO00o listener = this.listener;
      final int eventId = this.eventId;
      Preconditions2.check(o);
      com.google.android.exoplayer2.analytics.OooO00o.o00O0O(listener, eventId, null);
   }
}
