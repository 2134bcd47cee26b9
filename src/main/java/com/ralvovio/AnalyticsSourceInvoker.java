/*
 * Deferred listener event that stores an event time with the load event info and media load data,
 * and on invoke tells the listener element that the load started.
 */
package com.ralvovio;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsSourceInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime listener;
    public final LoadEventInfo source;
    public final MediaLoadData target;

    @Override
    public final void invoke(Object receiver) {
        AnalyticsListener.EventTime listenerValue = listener;
        LoadEventInfo sourceValue = source;
        MediaLoadData targetValue = target;
        ((AnalyticsListener) receiver).onLoadStarted(listenerValue, sourceValue, targetValue);
    }

    public AnalyticsSourceInvoker(AnalyticsListener.EventTime listener, LoadEventInfo source, MediaLoadData target) {
        this.listener = listener;
        this.source = source;
        this.target = target;
    }
}
