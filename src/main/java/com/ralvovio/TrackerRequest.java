package com.ralvovio;

import android.app.Activity;
import androidx.window.layout.WindowBackend;
import androidx.window.layout.WindowInfoTrackerImpl;
import androidx.window.layout.WindowMetricsCalculator;
import kotlinx.coroutines.flow.Flow;

/** The tracker over one window backend: an activity's layout changes, as androidx.window reports them. */
final class TrackerRequest implements ActivityLayoutTracker {
    private final WindowInfoTrackerImpl tracker;

    TrackerRequest(WindowMetricsCalculator calculator, WindowBackend backend) {
        this.tracker = new WindowInfoTrackerImpl(calculator, backend);
    }

    @Override
    public Flow layoutFor(Activity activity) {
        return tracker.windowLayoutInfo(activity);
    }
}
