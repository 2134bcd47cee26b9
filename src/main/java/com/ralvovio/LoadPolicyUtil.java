/*
 * Static holder for a load-task-concluded hook that takes a LoadErrorHandlingPolicy and a load
 * task id.
 */
package com.ralvovio;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public abstract class LoadPolicyUtil {

    // Does nothing.
    public static void onLoadTaskConcluded(LoadErrorHandlingPolicy policy, long loadTaskId) {
    }
}
