/*
 * Holds an event time and a playback state for a listener set. On each invoke it checks the element and passes
 * the captured pair, plus null, to a static dispatch method.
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
