/*
 * Builds trackers that report an activity's window layout as a Kotlin Flow. Each createTracker
 * call pairs the window metrics calculator with a window backend and passes that request to a
 * static dispatcher, which makes the tracker. The backend prefers the window extensions component
 * and falls back to the sidecar backend.
 */
package com.ralvovio;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import androidx.window.layout.ExtensionWindowLayoutInfoBackend;
import androidx.window.layout.SafeWindowLayoutComponentProvider;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowBackend;
import androidx.window.layout.WindowMetricsCalculatorCompat;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;

public interface ActivityLayoutTracker {
    Flow layoutFor(Activity activity);

    TrackerFactory FACTORY = TrackerFactory.INSTANCE;

    final class TrackerFactory {
        private static final String TAG = Reflection.getOrCreateKotlinClass(ActivityLayoutTracker.class).getSimpleName();

        static final TrackerFactory INSTANCE = new TrackerFactory();
        /**
         * This is static, so every createTracker call goes through the same dispatcher, which
         * starts as TrackerDispatchers.DEFAULT.
         */
        private static TrackerDispatcher dispatcher = TrackerDispatchers.DEFAULT;

        private TrackerFactory() {
        }

        public final ActivityLayoutTracker createTracker(Context context) {
            // Every call builds a fresh window backend, so trackers never share one.
            TrackerRequest request = new TrackerRequest(WindowMetricsCalculatorCompat.INSTANCE, createWindowBackend(context));
            return dispatcher.create(request);
        }

        public final WindowBackend createWindowBackend(Context context) {
            WindowBackend backend = null;
            try {
                // Catching Throwable covers errors as well as exceptions, whether thrown by this
                // lookup or by the extension backend constructor.
                WindowLayoutComponent windowLayoutComponent = SafeWindowLayoutComponentProvider.INSTANCE.getWindowLayoutComponent();
                // A null component leaves backend null, which selects the sidecar fallback below.
                if (windowLayoutComponent != null) backend = new ExtensionWindowLayoutInfoBackend(windowLayoutComponent);
            } catch (Throwable throwable) {
                // window extensions unavailable; the fallback backend is used below
            }

            return backend != null ? backend :
                    SidecarWindowBackend.Companion.getInstance(context);
        }
    }
}
