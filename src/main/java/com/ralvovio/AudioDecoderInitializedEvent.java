/*
 * Holds a listener, a session id and two millisecond values so that a listener set can deliver one
 * event later, after the event happened. Each invoke replays the same four captured values.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class AudioDecoderInitializedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime listener;
    public final String sessionId;
    public final long eventTimeMs;
    public final long mediaTimeMs;

    public AudioDecoderInitializedEvent(AnalyticsListener.EventTime listener, String sessionId, long eventTimeMs, long mediaTimeMs) {
        this.listener = listener;
        this.sessionId = sessionId;
        this.eventTimeMs = eventTimeMs;
        this.mediaTimeMs = mediaTimeMs;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime listener = this.listener;
        String sessionId = this.sessionId;
        long eventTimeMs = this.eventTimeMs;
        long mediaTimeMs = this.mediaTimeMs;
        // The object handed in by the listener set is the listener that gets the captured fields
        // (decoder initialized).
        Objects.requireNonNull(obj);
        ((AnalyticsListener) obj).onAudioDecoderInitialized(listener, sessionId, eventTimeMs, mediaTimeMs);
    }
}
