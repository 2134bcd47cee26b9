package com.ralvovio;

/**
 * Names a task's mode for RunnableTask.toString.
 */
abstract class TaskModes {
    static String describe(boolean isBlocking) {
        return isBlocking ? "Blocking" : "Non-blocking";
    }
}
