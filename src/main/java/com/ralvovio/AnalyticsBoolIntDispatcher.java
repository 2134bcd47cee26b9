/*
 * Captures an event time, a flag and an int at construction. When the listener set invokes it with
 * one element, it tells that listener the play-when-ready flag changed, with the reason.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsBoolIntDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime listener;
   public final boolean enabled;
   public final int eventId;
   
   public AnalyticsBoolIntDispatcher(final AnalyticsListener.EventTime listener, final boolean enabled, final int eventId) {
      this.listener = listener;
      this.enabled = enabled;
      this.eventId = eventId;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.EventTime listener = this.listener;
      final boolean enabled = this.enabled;
      final int eventId = this.eventId;
      ((AnalyticsListener) o).onPlayWhenReadyChanged(listener, enabled, eventId);
   }
}
