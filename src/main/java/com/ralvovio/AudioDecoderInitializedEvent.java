/*
 * Holds an event time, a decoder name and two millisecond values so that a listener set can
 * deliver one event later, after the event happened. Each invoke replays the same four captured
 * values.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class AudioDecoderInitializedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public AudioDecoderInitializedEvent(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void invoke(Object obj) {
        // The object handed in by the listener set is the listener that gets the captured fields
        // (decoder initialized).
        Objects.requireNonNull(obj);
        ((AnalyticsListener) obj).onAudioDecoderInitialized(this.eventTime, this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
    }
}
