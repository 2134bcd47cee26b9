package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Holds an event time and a flag for a listener set. On each invoke it tells the listener element
 * that skipping silence was turned on or off.
 */
public final class AnalyticsBoolDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime listener;
   public final boolean enabled;
   
   public AnalyticsBoolDispatcher(final AnalyticsListener.EventTime listener, final boolean enabled) {
      this.listener = listener;
      this.enabled = enabled;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.EventTime listener = this.listener;
      final boolean enabled = this.enabled;
      ((AnalyticsListener) o).onSkipSilenceEnabledChanged(listener, enabled);
   }
}
