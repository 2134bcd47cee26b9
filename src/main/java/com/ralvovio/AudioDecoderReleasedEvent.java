/*
 * Captures an event time and a decoder name for a listener set to dispatch later. invoke hands the
 * captured pair to the listener it is given (decoder released).
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class AudioDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime listener;
    public final String sessionId;

    public AudioDecoderReleasedEvent(AnalyticsListener.EventTime listener, String sessionId) {
        this.listener = listener;
        this.sessionId = sessionId;
    }

    @Override
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime listener = this.listener;
        String sessionId = this.sessionId;
        Objects.requireNonNull(obj);
        ((AnalyticsListener) obj).onAudioDecoderReleased(listener, sessionId);
    }
}
