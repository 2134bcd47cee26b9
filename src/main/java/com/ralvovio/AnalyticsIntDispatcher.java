/*
 * Holds an event time and a playback state for a listener set. On each invoke it tells the listener
 * element that the playback state changed.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsIntDispatcher implements ListenerSet.Event {
   public final AnalyticsListener.EventTime eventTime;
   public final int playbackState;
   
   public AnalyticsIntDispatcher(final AnalyticsListener.EventTime eventTime, final int playbackState) {
      this.eventTime = eventTime;
      this.playbackState = playbackState;
   }
   
   @Override
   public final void invoke(final Object o) {
      ((AnalyticsListener) o).onPlaybackStateChanged(eventTime, playbackState);
   }
}
