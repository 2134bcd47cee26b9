/*
 * Static holder for a load-backoff hook that takes a LoadErrorHandlingPolicy and a delay in
 * milliseconds.
 */
package com.ralvovio;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract class LoadPolicyUtil {

    // Does nothing.
    public static void applyLoadBackoff(LoadErrorHandlingPolicy policy, long delayMs) {
    }
}
