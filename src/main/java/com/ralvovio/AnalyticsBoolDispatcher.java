package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Holds an event time and a flag for a listener set. On each invoke it tells the listener element
 * that skipping silence was turned on or off.
 */
public final class AnalyticsBoolDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final boolean enabled;
   
   public AnalyticsBoolDispatcher(final AnalyticsListener.EventTime eventTime, final boolean enabled) {
      this.eventTime = eventTime;
      this.enabled = enabled;
   }
   
   @Override
   public final void invoke(final Object o) {
      ((AnalyticsListener) o).onSkipSilenceEnabledChanged(eventTime, enabled);
   }
}
