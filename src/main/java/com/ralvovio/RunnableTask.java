/*
 * Adapts a plain Runnable into a Task, keeping the execution time and long-running flag in the
 * superclass.
 */
package com.ralvovio;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.Task;

final class RunnableTask extends Task {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long executionTime, boolean isLongRunning) {
        super(executionTime, isLongRunning);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }

    @Override
    public String toString() {
        // Renders as "Task[Name@hexaddr, time, mode]", so the wrapped runnable shows up in debug
        // output rather than this wrapper.
        return "Task[" + DebugStringsKt.getClassSimpleName(this.runnable) + "@" + DebugStringsKt.getHexAddress(this.runnable) + ", "
                + this.submissionTime + ", " + TaskModes.describe(this.taskContext) + "]";
    }
}
