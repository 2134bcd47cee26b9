package com.ralvovio;

/** Holds the Action type whose run ActionInvoker defers. */
final class ActionRegistry {
    private ActionRegistry() {}

    interface Action {
        Object run();

        static Object invokeAction(Action action) {
            return action.run();
        }
    }
}
