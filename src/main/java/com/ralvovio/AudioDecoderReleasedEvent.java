/*
 * Captures an event time and a decoder name for a listener set to dispatch later. invoke hands the
 * captured pair to the listener it is given (decoder released).
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Objects;

public final class AudioDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    public AudioDecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String decoderName) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
    }

    @Override
    public final void invoke(Object obj) {
        Objects.requireNonNull(obj);
        ((AnalyticsListener) obj).onAudioDecoderReleased(this.eventTime, this.decoderName);
    }
}
