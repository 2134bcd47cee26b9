/*
 * Deferred listener event that stores an event time and media metadata, then on invoke tells the
 * listener element the media metadata changed.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsMetadataInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata mediaMetadata;

    @Override
    public final void invoke(Object target) {
        ((AnalyticsListener) target).onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    public AnalyticsMetadataInvoker(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }
}
