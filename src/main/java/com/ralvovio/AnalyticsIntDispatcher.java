/*
 * Holds a listener and an int for a listener set. On each invoke it checks the element and passes
 * the captured pair, plus null, to a static dispatch method.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsIntDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime listener;
   public final int eventId;
   
   public AnalyticsIntDispatcher(final AnalyticsListener.EventTime listener, final int eventId) {
      this.listener = listener;
      this.eventId = eventId;
   }
   
   @Override
   public final void invoke(final Object o) {
      final AnalyticsListener.EventTime listener = this.listener;
      final int eventId = this.eventId;
      ((AnalyticsListener) o).onPlaybackStateChanged(listener, eventId);
   }
}
