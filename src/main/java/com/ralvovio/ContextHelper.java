/*
 * Wraps the base context of each activity. The app has no language or font setting, so the
 * context is handed on unchanged.
 */
package com.ralvovio;

import android.content.Context;

public final class ContextHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public Context wrap(Context context) {
            return context;
        }
    }
}
