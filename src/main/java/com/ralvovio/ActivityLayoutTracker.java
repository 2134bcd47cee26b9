package com.ralvovio;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

public interface ActivityLayoutTracker {
    LayoutSnapshot layoutFor(Activity activity);

    TrackerFactory FACTORY = TrackerFactory.INSTANCE;

    final class TrackerFactory {
        private static final String TAG = LogTags.tagFor(ActivityLayoutTracker.class).build();

        static final TrackerFactory INSTANCE = new TrackerFactory();
        /**
         * One static dispatcher serves every tracker this factory creates.
         */
        private static TrackerDispatcher dispatcher = TrackerDispatchers.DEFAULT;

        private TrackerFactory() {
        }

        public final ActivityLayoutTracker createTracker(Context context) {
            // Every call builds a fresh component tracker, so trackers never share one.
            TrackerRequest request = new TrackerRequest(TrackerSettings.DEFAULT, createComponent(context));
            return dispatcher.create(request);
        }

        public final ComponentTracker createComponent(Context context) {
            ComponentTracker componentTracker = null;
            // Catching Throwable means linkage errors from absent extensions also fall back
            // instead of failing creation.
            try {
                WindowLayoutComponent windowLayoutComponent = WindowExtensions.INSTANCE.getWindowLayoutComponent();
                if (windowLayoutComponent != null) componentTracker = new ExtensionsTracker(windowLayoutComponent);
            } catch (Throwable throwable) {
                // window extensions unavailable; the fallback tracker is used below
            }

            // The fallback is used both when no layout component exists and when the lookup threw.
            return componentTracker != null ? componentTracker :
                    FallbackTrackers.INSTANCE.create(context);
        }
    }
}
