package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Holds a listener and a flag for a listener set. On each invoke it checks the element and passes
 * the captured pair, plus null, to a static dispatch method.
 */
public final class AnalyticsBoolDispatcher implements ListenerSet.Invoker {
   public final AnalyticsListener.OooO00o listener;
   public final boolean enabled;
   
   public AnalyticsBoolDispatcher(final AnalyticsListener.OooO00o listener, final boolean enabled) {
      this.listener = listener;
      this.enabled = enabled;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.OooO00o listener = this.listener;
      final boolean enabled = this.enabled;
      Preconditions2.check(o);
      com.google.android.exoplayer2.analytics.OooO00o.o0000oO(listener, enabled, null);
   }
}
