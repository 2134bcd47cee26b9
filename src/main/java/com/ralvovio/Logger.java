/*
 * The app's log: each level writes one line to android.util.Log under one tag.
 */
package com.ralvovio;

import android.util.Log;

public abstract class Logger {
    private static final String TAG = "ralvovio";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
