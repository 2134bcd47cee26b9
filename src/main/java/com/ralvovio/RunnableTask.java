/*
 * Adapts a plain Runnable into a Task, keeping the execution time and long-running flag in the
 * superclass.
 */
package com.ralvovio;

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
        return "Task[" + DebugStrings.simpleClassName(this.runnable) + "@" + DebugStrings.hexAddress(this.runnable) + ", "
                + this.executionTime + ", " + TaskModes.describe(this.isLongRunning) + "]";
    }
}
