package com.ralvovio;

/** Decorates each tracker that ActivityLayoutTracker.FACTORY creates. */
interface TrackerDispatcher {
    ActivityLayoutTracker create(ActivityLayoutTracker tracker);
}
