package com.ralvovio;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * What ManagerProvider builds: an application context with a wall clock and a monotonic clock.
 */
public final class CompositeManager {
    private final Context context;
    private final Clock wallClock;
    private final Clock monotonicClock;

    CompositeManager(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
