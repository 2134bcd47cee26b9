/*
 * Deferred listener event that stores an event time and media metadata, then on invoke tells the
 * listener element the media metadata changed.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsMetadataInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime listener;
    public final MediaMetadata eventTime;

    @Override
    public final void invoke(Object target) {
        AnalyticsListener.EventTime listenerValue = listener;
        MediaMetadata eventTimeValue = eventTime;
        ((AnalyticsListener) target).onMediaMetadataChanged(listenerValue, eventTimeValue);
    }

    public AnalyticsMetadataInvoker(AnalyticsListener.EventTime listener, MediaMetadata eventTime) {
        this.listener = listener;
        this.eventTime = eventTime;
    }
}
