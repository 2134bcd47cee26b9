package com.ralvovio;

/** The dispatchers of ActivityLayoutTracker.FACTORY; DEFAULT hands each tracker on unchanged. */
final class TrackerDispatchers {
    static final TrackerDispatcher DEFAULT = tracker -> tracker;

    private TrackerDispatchers() {}
}
