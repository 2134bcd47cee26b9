/*
 * Captures an event time, a flag and an int at construction. When the listener set invokes it with
 * one element, it tells that listener the play-when-ready flag changed, with the reason.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsBoolIntDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final boolean playWhenReady;
   public final int reason;
   
   public AnalyticsBoolIntDispatcher(final AnalyticsListener.EventTime eventTime, final boolean playWhenReady, final int reason) {
      this.eventTime = eventTime;
      this.playWhenReady = playWhenReady;
      this.reason = reason;
   }
   
   @Override
   public final void invoke(final Object o) {
      ((AnalyticsListener) o).onPlayWhenReadyChanged(eventTime, playWhenReady, reason);
   }
}
